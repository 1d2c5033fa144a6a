/*
 * Robolectric tests of StereoTest's earphone check: a tap plays two prepared players panned hard
 * left and right and swaps the ear image as each clip's time passes, and destroying the activity
 * releases both.
 */
package com.norrebex.headset_testt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StereoTestTest {

    private static void assertImage(StereoTest activity, int drawable) {
        // getCreatedFromResId gives the resource a drawable was loaded from, so images compare by
        // resource id.
        assertEquals(drawable, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
    }

    private static void assertVolumes(MediaPlayer player, float left, float right) {
        assertTrue(player.isPlaying());
        assertEquals(left, shadowOf(player).getLeftVolume(), 0);
        assertEquals(right, shadowOf(player).getRightVolume(), 0);
    }

    @Test
    public void tapPlaysLeftThenRightWithTheirImagesAndLeavingReleasesPlayers() throws Exception {
        // Registers the 1000 ms and 1500 ms clip lengths before the activity creates its players.
        Start.clips();
        ActivityController<StereoTest> controller = Robolectric.buildActivity(StereoTest.class).setup();
        StereoTest activity = controller.get();
        assertEquals("EARPHONE TEST", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertImage(activity, R.drawable.ear);

        activity.eartest.performClick();
        assertVolumes(activity.leftside, 1, 0);
        assertVolumes(activity.rightside, 0, 1);
        assertImage(activity, R.drawable.left);

        // At 1000 ms, the length of left.mp3, the image turns to right; 500 ms more reaches 1500
        // ms, the length of right.mp3, and it returns to ear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertImage(activity, R.drawable.right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertImage(activity, R.drawable.ear);

        activity.eartest.performClick();
        // After a second tap, destroy must bring both players to END, the released state.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.leftside).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.rightside).getState());
    }

    @Test
    public void tapBeforePlayersArePreparedStartsNothing() {
        // A 500 ms preparation delay, with the looper never idled, keeps both players unprepared
        // when the tap comes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 500));
        StereoTest activity = Robolectric.setupActivity(StereoTest.class);

        activity.eartest.performClick();
        assertFalse(activity.leftside.isPlaying());
        assertFalse(activity.rightside.isPlaying());
        assertImage(activity, R.drawable.ear);
    }
}
