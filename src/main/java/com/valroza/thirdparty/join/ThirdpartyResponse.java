/*
 * Callback taking a result id, a text message and an integer.
 */
package com.valroza.thirdparty.join;

/**
 * Receives every reply that a supporter sends back for a platform request.
 */
public interface ThirdpartyResponse {

	public void handlePlatformResponse(int resultId, String message, int intData);

}
