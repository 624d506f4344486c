// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {

    private final Context context;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Answer(context, this) {
            @Override
            AdListener listener() {
                return listener;
            }
        }.post();
    }

    /** No callback comes after this. */
    public void destroy() {
        listener = null;
    }
}
