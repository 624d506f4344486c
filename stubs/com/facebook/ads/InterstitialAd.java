// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; show() reports it displayed and then closed at once. */
public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Answer(context, this) {
            @Override
            AdListener listener() {
                return listener;
            }

            @Override
            void loaded() {
                adLoaded = true;
            }
        }.post();
    }

    /** True after a load until show(). */
    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        if (adLoaded) {
            adLoaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    /** No callback comes after this. */
    public void destroy() {
        listener = null;
        adLoaded = false;
    }
}
