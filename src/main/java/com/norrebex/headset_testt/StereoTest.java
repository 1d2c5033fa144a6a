/*
 * Earphone stereo test: tapping the test area plays one clip panned fully left and another panned
 * fully right, while the picture shows which side is active. Two MediaPlayers are built from
 * bundled assets and prepared asynchronously. onPrepared counts readiness through the shared
 * prepared field and installs the tap listener only when both players are ready. Completion
 * listeners step the picture from the left image to the right image and back to the plain ear, and
 * onDestroy releases both players. Banner and interstitial ads load the same way as on the main
 * screen.
 */
package com.norrebex.headset_testt;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class StereoTest extends AppCompatActivity implements MediaPlayer.OnPreparedListener{
    RelativeLayout eartest;
    MediaPlayer leftside,rightside;
    Toolbar toolbar;
    ImageView imageView;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Number of players that have finished preparing; it reaches 2 when both are ready and is
     * never reset.
     */
    int prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stereo_test);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        eartest=findViewById(R.id.ear_test);
        imageView=findViewById(R.id.ear_image);
        toolbar.setTitle("EARPHONE TEST");
        setSupportActionBar(toolbar);
        // Both players prepare asynchronously. The click listener is installed from onPrepared, so
        // the test area does nothing until both players are ready.
        leftSound();
        rightSound();

        mobileAd();

        interstitialAd();

        imageView.setImageResource(R.drawable.ear);


    }


    private void mobileAd() {
        MobileAds.initialize(this,
                getString(R.string.banner_ad));

        // Gets the banner ad view defined in the layout.
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    /**
     * Called once for each player. The listener is installed on the second call, when both
     * players are ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (++prepared < 2) {
            return;
        }

                eartest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both players start on the same tap, so the clips play at the same time
                        // and the volume split decides which ear hears each. A later tap, after
                        // both have completed, starts them again from the beginning.
                        leftside.start();
                        // setVolume takes the left gain and then the right gain, each from 0 to 1,
                        // so (1,0) plays this clip only in the left ear.
                        leftside.setVolume(1,0);
                        imageView.setImageResource(R.drawable.left);

                        rightside.start();
                        // (0,1) is the reverse: this clip is silent on the left and full on the
                        // right.
                        rightside.setVolume(0,1);

                    }
                });
    }

    void leftSound(){
        leftside = new MediaPlayer();
        leftside.setOnPreparedListener(this);
        leftside.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            // Setup datasource
            AssetFileDescriptor afd = getAssets().openFd("left.mp3");
            // Assets can sit inside the APK, so the offset and length select this file's bytes.
            // The player no longer needs the descriptor once setDataSource returns, so it is
            // closed right after.
            leftside.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
        }
        // Prepare asynchronously
        leftside.prepareAsync();
        leftside.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // The picture follows whichever clip ends. The left clip ending shows the right
                // image and the right clip ending restores the plain ear, so the sequence left,
                // right, ear holds when the left clip finishes first.
                imageView.setImageResource(R.drawable.right);
            }
        });

    }
    void rightSound(){
        rightside = new MediaPlayer();
        rightside.setOnPreparedListener(this);
        rightside.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            // Setup datasource
            AssetFileDescriptor afd = getAssets().openFd("right.mp3");
            rightside.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {

        }
        // Prepare asynchronously
        rightside.prepareAsync();
        rightside.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Returns the picture to its starting image, matching what onCreate shows.
                imageView.setImageResource(R.drawable.ear);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Release frees both players' native resources, and neither can be used afterwards.
        leftside.release();
        rightside.release();
        super.onDestroy();
    }

    public void interstitialAd(){
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as it loads, with no user action needed.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }


    private void showInterstitial(){
        // The null and isLoaded checks make a call before loading has finished do nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }


}
