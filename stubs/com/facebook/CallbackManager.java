/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an activity result to the callback registered for its request code: RESULT_OK to
 * onSuccess, RESULT_CANCELED to onCancel, anything else to onError.
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> registrations = new HashMap<>();

    /** Registers the callback for a request code; result is what onSuccess receives. */
    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, RESULT result) {
        registrations.put(requestCode, new Registration<>(callback, result));
    }

    /**
     * The data intent is ignored, and success always delivers the result fixed at registration;
     * the Facebook SDK builds the result from the returned intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = registrations.get(requestCode);
        if (registration != null) {
            registration.deliver(resultCode);
        }
    }

    private static final class Registration<RESULT> {
        final FacebookCallback<RESULT> callback;
        final RESULT result;

        Registration(FacebookCallback<RESULT> callback, RESULT result) {
            this.callback = callback;
            this.result = result;
        }

        void deliver(int resultCode) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("result code " + resultCode));
            }
        }
    }
}
