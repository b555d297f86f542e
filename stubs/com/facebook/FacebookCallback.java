/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
