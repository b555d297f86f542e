/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        // Only logs, unlike the real SDK, which initializes itself.
        Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
    }
}
