/*
 * An Android service with no behaviour of its own: onBind returns null, so binding to it gives no
 * interface.
 */
package com.norrebex.headset_testt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity. Nothing in the app gives it work, so it only runs as a started service.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
