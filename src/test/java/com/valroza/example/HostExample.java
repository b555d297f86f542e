/*
 * Drives the library as a game would, under Robolectric. It builds an Activity, installs the
 * supporter with itself as helper and handler, and resumes it. It then sends each request named in
 * the requests system property and prints the replies. Entries are id or id:message, separated by
 * semicolons; without the property it sends 160 and then 140.
 */
package com.valroza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valroza.support.ThirdpartyResponseSupporter;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * README's example host, no test: does a game's part under Robolectric. Run it with
 * mvn -B test -Dtest=HostExample -Drequests='160;140;4020:7,u1,9.99;3005:https://example.com'
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample implements ThirdpartyHelper, ThirdpartyHandler {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ThirdpartyResponseSupporter(activity, this, this, new String[] { "example-channel" });
		ThirdpartySupporter.getSupporter().resume();
		for (String request : System.getProperty("requests", "160;140").split(";")) {
			String[] parts = request.split(":", 2);
			ThirdpartySupporter.getSupporter().handlePlatformRequest(0, Integer.parseInt(parts[0].trim()),
					parts.length > 1 ? parts[1] : "");
			ShadowActivity.IntentForResult started;
			// Drains every activity started since the request and feeds RESULT_OK back under its
			// request code, as if each screen succeeded; a negative request code gets no result.
			while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
				System.out.println("started " + started.intent);
				if (started.requestCode >= 0) {
					ThirdpartySupporter.getSupporter().activityResult(started.requestCode, Activity.RESULT_OK, started.intent);
				}
			}
		}
	}

	@Override
	public void thirdpartyPlatformResponse(int id, String message, int intData) {
		System.out.println("reply " + id + " " + message);
	}

	@Override
	public void showExitDialog() {
		System.out.println("exit dialog");
	}

	@Override
	public String getValroZaIMEI() {
		return "358240051111110";
	}

	@Override
	public String getApplicationName() {
		return "Example Game";
	}

	@Override
	public String[] getVersion() {
		return new String[] { "1.0.0", "phone", "100" };
	}

	@Override
	public String getDisplayMetrics() {
		return "1080*1920";
	}
}
