/*
 * Handles media-button broadcasts and turns volume-up and volume-down presses into one-step
 * changes of the music stream volume, with the system volume panel shown. onReceive logs the key,
 * checks the action and passes the intent on to volumeControl. volumeControl acts through
 * MainActivity's shared AudioManager, so that field must be set before this receiver is
 * registered.
 */
package com.norrebex.headset_testt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

public class HeadsetVolumeReceiver extends BroadcastReceiver {

    private static final String ACTION_MEDIA_VOLUME_BUTTON = "android.intent.action.MEDIA_BUTTON";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Log.v("volume check", action);

        // Volume keys are printed for any intent that reaches this receiver, before the action
        // check below.
        KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        int key = keyEvent.getKeyCode();

        if(key == KeyEvent.KEYCODE_VOLUME_UP){
            System.out.println("I got volume up event");
        }else if(key == KeyEvent.KEYCODE_VOLUME_DOWN){
            System.out.println("I got volume key down event");
        }

        if (!action.equals(ACTION_MEDIA_VOLUME_BUTTON)) {
            return;
        }else {

            volumeControl(context, intent);
        }
    }

    private void volumeControl(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // -1 means the intent carried no stream extra; the value is only logged.
        int stream = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();
        Log.v("keycode", String.valueOf(stream));
        Log.v("action", String.valueOf(keyAction));
        Toast.makeText(context, "Volume Control reciver", Toast.LENGTH_SHORT).show();

        //do action
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyAction == KeyEvent.ACTION_DOWN) {
            // Only the key-down half of a press adjusts the volume and the matching key-up is
            // ignored, so one press and release moves it by exactly one step.
            MainActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyAction == KeyEvent.ACTION_DOWN) {
            MainActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

        }
    }


}
