// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: a placeholder strip of the size asked for. */
public class AdView extends TextView implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        Answer.placeholder(this, "Banner ad", adSize.height);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Answer(getContext(), this) {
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
