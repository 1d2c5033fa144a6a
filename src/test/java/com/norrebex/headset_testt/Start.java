/*
 * Shared launcher for the other test classes. launch stores a sticky plug broadcast before
 * building MainActivity. clips registers media info keyed by asset offset before any player loads
 * the clips. The start test calls both, prints the status text, then draws each screen into a
 * 480x800 PNG.
 */
package com.norrebex.headset_testt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start on its host, Robolectric: run by the README's start command, not by the test
 * run. It does the phone's part (the sticky headset plug broadcast and the media info of the two
 * clips), opens the main screen and the earphone test screen, and saves a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Opens the main screen on a phone whose headset plug state is the given one. */
    static MainActivity launch(int plugState) {
        // The sticky intent stays stored, so a receiver for ACTION_HEADSET_PLUG registered during
        // setup gets it at once; launch(0) thus opens the unplugged screen and launch(1) the
        // plugged one.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugState));
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Gives the player the media info of left.mp3 (1 s) and right.mp3 (1.5 s), as a phone would. */
    static void clips() throws IOException {
        // Keys each data source by start offset only, so a source later built from the same asset
        // descriptor finds this info; two clips at one offset would collide.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        clip("left.mp3", 1000);
        clip("right.mp3", 1500);
    }

    private static void clip(String name, int duration) throws IOException {
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(name);
        // The second MediaInfo argument is the preparation delay; 0 lets preparing complete
        // without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Test
    public void start() throws IOException {
        clips();
        Activity main = launch(0);
        System.out.println("Status text: " + MainActivity.state.getText());
        save(main, "main.png");
        save(Robolectric.setupActivity(StereoTest.class), "stereo_test.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        View window = activity.getWindow().getDecorView();
        // With no real screen, the decor view is measured and laid out to a fixed 480x800 so it
        // has a size to draw at.
        window.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target/ does not exist the stream
        // cannot open and start throws IOException.
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/" + name);
    }
}
