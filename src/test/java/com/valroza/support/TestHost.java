/*
 * Plays the game's side in the tests. start() builds a Robolectric Activity and constructs
 * ThirdpartyResponseSupporter with it, which installs the global supporter. Every reply is
 * recorded as "id message intData" in replies, and exit dialogs are counted.
 */
package com.valroza.support;

import android.app.Activity;

import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The game's part in the tests: an Activity, and a helper and handler that record what they get. */
public class TestHost implements ThirdpartyHelper, ThirdpartyHandler {

	public final List<String> replies = new ArrayList<>();
	public int exitDialogs;
	public Activity activity;

	/** Sets the library up as a game's Activity does. */
	public static TestHost start() {
		TestHost host = new TestHost();
		host.activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ThirdpartyResponseSupporter(host.activity, host, host, new String[] { "test-channel" });
		return host;
	}

	public void request(int id, String message) {
		// The platform type is always 0; the id and message go straight to whichever supporter is
		// installed now.
		ThirdpartySupporter.getSupporter().handlePlatformRequest(0, id, message);
	}

	@Override
	public void thirdpartyPlatformResponse(int platForm, String message, int payCode) {
		// An empty message leaves two spaces between the numbers, as in "21  0".
		replies.add(platForm + " " + message + " " + payCode);
	}

	@Override
	public void showExitDialog() {
		exitDialogs++;
	}

	@Override
	public String getValroZaIMEI() {
		return "imei 1";
	}

	@Override
	public String getApplicationName() {
		return "Test Game";
	}

	@Override
	public String[] getVersion() {
		return new String[] { "1.0", "phone", "42" };
	}

	@Override
	public String getDisplayMetrics() {
		return "1080*1920";
	}
}
