/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook.appevents;

public final class AppEventsConstants {

    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";

    private AppEventsConstants() {
    }
}
