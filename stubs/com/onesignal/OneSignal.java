// Stand-in for the OneSignal 3.x push SDK (see README): its push server can't be reached here, and
// the registry serves no firebase-messaging in the version range that the SDK asks for.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Keeps the settings until init() applies them. */
    public static class Builder {

        private final Context context;
        private OSInFocusDisplayOption inFocusDisplayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean value) {
            unsubscribeWhenNotificationsAreDisabled = value;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init " + context.getPackageName() + ": inFocusDisplaying="
                    + inFocusDisplayOption + ", unsubscribeWhenNotificationsAreDisabled="
                    + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
