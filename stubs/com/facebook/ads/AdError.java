// Stand-in for the Audience Network SDK (see README): its code loads from a DEX file at run time
// and its ad server can't be reached here.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
