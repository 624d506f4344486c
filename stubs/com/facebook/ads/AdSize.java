// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** Height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
