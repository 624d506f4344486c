// Stand-in for the OneSignal 3.x push SDK (see README): its push server can't be reached here, the
// SDK doesn't resolve from the registry, and no version has the a(boolean) that MyApplication calls.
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
        private boolean a;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplayOption = option;
            return this;
        }

        public Builder a(boolean value) {
            a = value;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init " + context.getPackageName() + ": inFocusDisplaying="
                    + inFocusDisplayOption + ", a=" + a);
        }
    }
}
