/*
 * Main screen: shows the headset status and a left/right switch, loads a banner and an
 * interstitial ad, and registers the two broadcast receivers that drive the rest of the app.
 * onCreate fills the static fields state, stickySwitch and myAudioManager before registering the
 * receivers, because HeadsetStateReceiver and HeadsetVolumeReceiver reach the views and audio
 * settings only through those fields. The receivers stay registered from onCreate until onDestroy
 * unregisters both. Each creation also starts MyService.
 */
package com.norrebex.headset_testt;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class MainActivity extends AppCompatActivity implements View.OnKeyListener {


    IntentFilter filter, volumeChangedFilter, mediaFilter, receiverFilter;
    HeadsetVolumeReceiver headsetVolumeReceiver;
    HeadsetStateReceiver receiver;
    /**
     * Static so the receivers can reach it without a reference to the activity; each new instance
     * overwrites it in onCreate.
     */
    public static TextView state;
    public static AudioManager myAudioManager;
    public static StickySwitch stickySwitch;
    public static int count;
    private InterstitialAd mInterstitialAd;
    Toolbar toolbar;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        state = findViewById(R.id.state);
        stickySwitch=findViewById(R.id.sticky_switch);


        // Shown on every creation of this activity; the OK button is given no listener.
        new LovelyStandardDialog(this)

                .setTopColorRes(R.color.indigo)

                .setIcon(R.drawable.info)

                .setTitle(R.string.rate_title)

                .setMessage(R.string.rate_message)

                .setNegativeButtonColorRes(R.color.colorAccent)

                .setNegativeButton(android.R.string.ok, null)

                .show();

        mobileAd();

        interstitialAd();



        // Assigned before either receiver is registered. The headset-plug broadcast is sticky and
        // can reach HeadsetStateReceiver as soon as it is registered, and that receiver uses this
        // field straight away.
        myAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        // Priority 1000 places this receiver ahead of lower-priority receivers of the ordered
        // media-button broadcast.
        mediaFilter.setPriority(1000);
        headsetVolumeReceiver = new HeadsetVolumeReceiver();
        volumeChangedFilter = new IntentFilter();
        volumeChangedFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(headsetVolumeReceiver, mediaFilter);



        receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        receiver = new HeadsetStateReceiver();
        filter = new IntentFilter();
        filter.addAction("ACTION_HEADSET_PLUG_STATE");
        registerReceiver(receiver, receiverFilter);


        startService(new Intent(getApplicationContext(), MyService.class));

    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate, so unregistering them here ties the
        // registrations to this activity's lifetime.
        unregisterReceiver(headsetVolumeReceiver);
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false reports the key as not handled, leaving it to the next handler.
        return false;
    }

    /**
     * While this activity has focus, the volume keys act on the music stream and are consumed.
     * All other keys go on to the superclass, so back still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    private void mobileAd() {
        // MobileAds is initialized before the banner request is made; the interstitial is created
        // afterwards in interstitialAd.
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
     * Creates the interstitial and starts loading it. The listener shows it as soon as loading
     * finishes, so it appears shortly after the screen opens without any user action.
     */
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
