/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
