/* Stand-in for the Facebook SDK (com.facebook.android 4.x): only the members this library calls. */
package com.facebook.login;

/**
 * Empty here; the SDK's LoginResult carries the access token.
 */
public class LoginResult {
}
