/*
 * Single entry point taking a platform type, event id and message.
 */
package com.valroza.thirdparty.join;

/**
 * Takes the host's platform requests.
 */
public interface ThirdpartyRequest {

	public void handlePlatformRequest(int platformType, int eventId, String message);

}
