// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
