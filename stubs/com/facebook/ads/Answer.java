// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The answer to one loadAd(): it comes later on the main thread, as the real SDK's does, and is
 * an error when the device has no active network, else a loaded ad. It goes to the listener that
 * the ad has at that time, if any.
 */
abstract class Answer implements Runnable {

    private final Context context;
    private final Ad ad;

    Answer(Context context, Ad ad) {
        this.context = context;
        this.ad = ad;
    }

    void post() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public final void run() {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (connected) {
            loaded();
        }
        AdListener listener = listener();
        if (listener == null) {
            return;
        }
        if (connected) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError("No internet connection"));
        }
    }

    abstract AdListener listener();

    /** Runs before the listener hears of a loaded ad. */
    void loaded() {
    }

    /** Makes a view a plain placeholder that shows where an ad would: a grey strip with a word. */
    static void placeholder(TextView view, String word, int heightDp) {
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setHeight(Math.round(heightDp * view.getResources().getDisplayMetrics().density));
    }
}
