// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(100);

        /** Height in dp. */
        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /** Returns a placeholder of the type's height in place of the loaded ad. */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        TextView view = new TextView(context);
        Answer.placeholder(view, "Native ad", type.height);
        return view;
    }
}
