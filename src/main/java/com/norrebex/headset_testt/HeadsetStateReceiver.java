/*
 * Reacts to wired-headset plug broadcasts. It updates the status text, the two-sided switch and
 * the audio routing held in MainActivity's static fields, then sets up the switch so the user can
 * move output between speaker and headset. onReceive filters by action and hands off to
 * updateHeadSetDeviceInfo, which reads the "state" extra and applies one of two fixed setups.
 * Every step goes through MainActivity.state, myAudioManager and stickySwitch, so those fields
 * must be assigned before this receiver is registered, which MainActivity does in onCreate.
 */
package com.norrebex.headset_testt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class HeadsetStateReceiver extends BroadcastReceiver {

    /**
     * Same string as Intent.ACTION_HEADSET_PLUG, the action MainActivity registers this receiver
     * for.
     */
    private static final String ACTION_HEADSET_PLUG_STATE = "android.intent.action.HEADSET_PLUG";

    /**
     * Last status text shown; it stays null until a plug or unplug broadcast arrives.
     */
    public static String stateName;


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // An intent with no action is ignored, which also keeps the equals call below from running
        // on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(ACTION_HEADSET_PLUG_STATE)) {
            updateHeadSetDeviceInfo(context, intent);
        }
    }

    public void updateHeadSetDeviceInfo(Context context, Intent intent) {
        // The extra is 0 for unplugged and 1 for plugged; -1 is the fallback when it is absent,
        // and for -1 or any other value the switch changes nothing.
        int state = intent.getIntExtra("state", -1);
        String productName = intent.getStringExtra("name");
        int hasMic = intent.getIntExtra("microphone", -1);
        try{
            switch (state) {
                case -1:
                    break;
                // Unplugged: output goes to the speakerphone, the text turns red and the switch
                // points left to match.
                case 0:

                    stateName = "Headset is unplugged";
                    Log.d("Test", stateName);
                    MainActivity.state.setText(stateName);
                    MainActivity.myAudioManager.setWiredHeadsetOn(false);
                    MainActivity.myAudioManager.setSpeakerphoneOn(true);
                    MainActivity.state.setTextColor(Color.RED);

                    MainActivity.stickySwitch.setDirection(StickySwitch.Direction.LEFT);
                    MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    headsetToggle(context);

                    break;
                // Plugged: the mirror image, with the headset on, speakerphone off, blue text and
                // the switch pointing right.
                case 1:

                    stateName = "Headset is plugged";
                    MainActivity.state.setText(stateName);
                    MainActivity.state.setTextColor(Color.BLUE);
                    MainActivity.myAudioManager.setWiredHeadsetOn(true);
                    MainActivity.myAudioManager.setSpeakerphoneOn(false);
                    MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    MainActivity.stickySwitch.setDirection(StickySwitch.Direction.RIGHT);
                    headsetToggle(context);
                    Log.d("Test", stateName);

                    break;
                default:
                    break;
            }


        }catch (Exception e){
            // Any exception from the view or audio calls is printed and dropped, so onReceive
            // still returns normally.
            e.printStackTrace();
        }



    }

    /**
     * Replaces the switch's listener on each plug or unplug broadcast, so the switch only reroutes
     * audio once at least one such broadcast has arrived. The sticky headset broadcast, which the
     * system delivers on registration when it holds one, normally provides the first.
     */
    public void headsetToggle(final Context context) {

        MainActivity.stickySwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String text) {

                // Left means speaker and right means headset. Within each direction both branches
                // apply the same routing and mode, and isWiredHeadsetOn only picks which toast
                // text is shown.
                if (direction == StickySwitch.Direction.LEFT) {
                    if (MainActivity.myAudioManager.isWiredHeadsetOn()) {
                        MainActivity.myAudioManager.setWiredHeadsetOn(false);
                        MainActivity.myAudioManager.setSpeakerphoneOn(true);
                        MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        Toast.makeText(context, "Speaker is ON!,Headset is Connected", Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.myAudioManager.setWiredHeadsetOn(false);
                        MainActivity.myAudioManager.setSpeakerphoneOn(true);
                        MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        Toast.makeText(context, "Speaker is ON!,Headset is Not Connected", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    if (MainActivity.myAudioManager.isWiredHeadsetOn()) {
                        MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        MainActivity.myAudioManager.setSpeakerphoneOn(false);
                        MainActivity.myAudioManager.setWiredHeadsetOn(true);
                        Toast.makeText(context, "Headset is ON!,Headset is Connected", Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.myAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        MainActivity.myAudioManager.setSpeakerphoneOn(false);
                        MainActivity.myAudioManager.setWiredHeadsetOn(true);
                        Toast.makeText(context, "Headset is ON!,Headset is Not Connected", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


}
