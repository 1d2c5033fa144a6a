/*
 * Robolectric tests of MainActivity itself: what a fresh launch with plug state 0 shows and
 * starts, and how its key handling treats volume keys, other keys and back.
 */
package com.norrebex.headset_testt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.TextView;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenOpensWithPlugStateRateDialogAndService() {
        MainActivity activity = Start.launch(0);

        assertEquals("Headset is unplugged", MainActivity.state.getText().toString());
        assertEquals(Color.RED, MainActivity.state.getCurrentTextColor());
        assertEquals(StickySwitch.Direction.LEFT, MainActivity.stickySwitch.getDirection());
        // The rate dialog is the latest one shown; its title is found by android.R.id.title, the
        // id the LovelyStandardDialog stub gives its title view.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(activity.getString(R.string.rate_title),
                ((TextView) rate.findViewById(android.R.id.title)).getText().toString());
        // getNextStartedService returns the first service start the shadow recorded, which must be
        // MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void volumeKeysStepMusicVolumeAndOtherKeysPassOn() {
        MainActivity activity = Start.launch(0);
        AudioManager audio = MainActivity.myAudioManager;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // Volume keys return true, so they are consumed, and step the volume by one: 5 to 6, then
        // back to 5.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Any other key returns false, passing it on, and leaves the volume at 5.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Back is acted on at key up after a tracked key down, so both events are dispatched
        // before the activity counts as finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
