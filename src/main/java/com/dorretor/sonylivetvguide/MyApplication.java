/*
 * Starts the OneSignal push SDK when the app process starts, showing notifications while the app
 * is in front and unsubscribing when notifications are disabled.
 */
package com.dorretor.sonylivetvguide;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder onesignal = OneSignal.startInit(this);
        onesignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        onesignal.unsubscribeWhenNotificationsAreDisabled(true);
        onesignal.init();
    }


}
