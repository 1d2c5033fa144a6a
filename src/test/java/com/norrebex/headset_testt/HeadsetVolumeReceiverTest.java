/*
 * Robolectric test that broadcasts media button key events to a launched MainActivity and checks
 * how the music stream volume moves.
 */
package com.norrebex.headset_testt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadsetVolumeReceiverTest {

    /**
     * Idles the main looper so the broadcast is handled, then returns the STREAM_MUSIC volume it
     * left behind.
     */
    private static int press(MainActivity activity, int action, int keyCode) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
        return MainActivity.myAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void mediaButtonVolumeKeyDownStepsMusicVolumeAndKeyUpDoesNot() {
        MainActivity activity = Start.launch(0);
        // Starting at 5 makes one step show as 6 or back to 5; flag 0 shows no volume UI.
        MainActivity.myAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        assertEquals(6, press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("Volume Control reciver", ShadowToast.getTextOfLatestToast());
        assertEquals(5, press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Key up leaves 5 unchanged: only ACTION_DOWN steps the volume.
        assertEquals(5, press(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
    }
}
