/*
 * Robolectric tests that launch MainActivity with a given sticky plug state, then send headset
 * plug intents or tap the switch, and check the status text, its colour, the switch side and the
 * AudioManager route. The checks read MainActivity's static fields, so they see whatever the
 * latest receiver or switch listener wrote there.
 */
package com.norrebex.headset_testt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadsetStateReceiverTest {

    /**
     * Broadcasts are delivered on the main looper, so it is idled here; otherwise the receiver
     * would not have run when the caller asserts.
     */
    private static void plug(MainActivity activity, Intent intent) {
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wired and speakerphone are always opposite, and the mode is MODE_IN_COMMUNICATION on either
     * route.
     */
    private static void assertRoute(boolean wired) {
        AudioManager audio = MainActivity.myAudioManager;
        assertEquals(wired, audio.isWiredHeadsetOn());
        assertEquals(!wired, audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }

    private static void assertShows(String text, int color, StickySwitch.Direction direction) {
        assertEquals(text, MainActivity.state.getText().toString());
        assertEquals(color, MainActivity.state.getCurrentTextColor());
        assertEquals(direction, MainActivity.stickySwitch.getDirection());
    }

    @Test
    public void plugStateOneAndZeroSetTextSwitchAndRoute() {
        MainActivity activity = Start.launch(0);
        assertShows("Headset is unplugged", Color.RED, StickySwitch.Direction.LEFT);
        assertRoute(false);

        // Plug state 1 moves the screen from red unplugged with the switch LEFT to blue plugged
        // with the switch RIGHT, and to the wired route.
        plug(activity, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertShows("Headset is plugged", Color.BLUE, StickySwitch.Direction.RIGHT);
        assertRoute(true);
    }

    @Test
    public void missingOrOtherStateAndNoActionChangeNothing() {
        MainActivity activity = Start.launch(1);
        plug(activity, new Intent(Intent.ACTION_HEADSET_PLUG));
        plug(activity, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 2));
        // Delivered straight to a fresh receiver, so no intent filter drops it; the receiver
        // itself must ignore an intent with no action.
        new HeadsetStateReceiver().onReceive(activity, new Intent().putExtra("state", 0));

        assertShows("Headset is plugged", Color.BLUE, StickySwitch.Direction.RIGHT);
        assertRoute(true);
    }

    @Test
    public void switchRoutesToSpeakerOrHeadsetWithItsToast() {
        Start.launch(1);

        MainActivity.stickySwitch.performClick();
        assertRoute(false);
        assertEquals("Speaker is ON!,Headset is Connected", ShadowToast.getTextOfLatestToast());

        MainActivity.stickySwitch.performClick();
        assertRoute(true);
        assertEquals("Headset is ON!,Headset is Not Connected", ShadowToast.getTextOfLatestToast());
    }
}
