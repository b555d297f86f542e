/*
 * Tests the Facebook and AppsFlyer side of ValroZaSupportXiaoMiSDK: share request 3005 with its
 * login step, app-event request 4020, and activation on resume and pause. Results of started
 * activities are fed back by hand through activityResult with the request code Robolectric
 * recorded. Outcomes are read from log lines under the AppEventsLogger tag and AppsFlyer's debug
 * log.
 */
package com.valroza.support.valroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.valroza.support.TestHost;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValroZaSupportXiaoMiSDKTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.start();
		// Debug logging makes AppsFlyer write the lines that awaitAppsFlyer searches for.
		AppsFlyerLib.getInstance().setDebugLog(true);
	}

	@Test
	public void shareLogsInFirstThenSharesAndReportsSuccess() {
		// With no login yet, the first share starts the Facebook login screen instead of sharing.
		host.request(3005, "https://example.com/a");
		IntentForResult login = shadowOf(host.activity).getNextStartedActivityForResult();
		assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
		// RESULT_OK counts as a successful login, so the next 3005 goes straight to sharing.
		ThirdpartySupporter.getSupporter().activityResult(login.requestCode, Activity.RESULT_OK, null);

		host.request(3005, "https://example.com/a");
		IntentForResult share = shadowOf(host.activity).getNextStartedActivityForResult();
		assertEquals(ShareDialog.ACTION_SHARE, share.intent.getAction());
		assertEquals(Uri.parse("https://example.com/a"), share.intent.getData());
		// Nothing is replied until the share screen returns.
		assertTrue(host.replies.isEmpty());
		ThirdpartySupporter.getSupporter().activityResult(share.requestCode, Activity.RESULT_OK, null);
		// A successful share replies 3006 with an empty message.
		assertEquals(Collections.singletonList("3006  0"), host.replies);
	}

	@Test
	public void cancelledLoginAsksAgainAndFailedShareSendsNothing() {
		host.request(3005, "https://example.com/b");
		int loginCode = shadowOf(host.activity).getNextStartedActivityForResult().requestCode;
		// A cancelled login leaves the user logged out, so the next 3005 asks for login again.
		ThirdpartySupporter.getSupporter().activityResult(loginCode, Activity.RESULT_CANCELED, null);
		host.request(3005, "https://example.com/b");
		assertEquals(LoginManager.ACTION_LOGIN, shadowOf(host.activity).getNextStartedActivityForResult().intent.getAction());

		// Reusing the first login's request code still reaches the login callback, because
		// callbacks are keyed by request code.
		ThirdpartySupporter.getSupporter().activityResult(loginCode, Activity.RESULT_OK, null);
		// A cancelled share and one with any other result code both end without a reply.
		for (int resultCode : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER }) {
			host.request(3005, "https://example.com/b");
			int shareCode = shadowOf(host.activity).getNextStartedActivityForResult().requestCode;
			ThirdpartySupporter.getSupporter().activityResult(shareCode, resultCode, null);
		}
		assertTrue(host.replies.isEmpty());
	}

	@Test
	public void appEventReachesAppsFlyerAndTheFacebookLogger() {
		// Event code 1 logs Load with FB_ID to the Facebook logger and also sends it to AppsFlyer.
		host.request(4020, "1");
		assertEquals(Collections.singletonList("logEvent Load app 000000000000000"), messages("AppEventsLogger"));
		awaitAppsFlyer("sendTrackingWithEvent: Load");
	}

	@Test
	public void purchaseUsesTheUserAndAmountOfTheLastPaymentInfo() {
		// Code 7 carries user u1 and amount 9.99. Code 8 then sends af_purchase using that last
		// payment info, in USD, and nothing to Facebook.
		host.request(4020, "7,u1,9.99");
		host.request(4020, "8");
		String data = awaitAppsFlyer("\"eventName\":\"af_purchase\"");
		for (String value : new String[] { "af_revenue", "9.99", "af_content_id", "u1", "af_currency", "USD" }) {
			assertTrue(data, data.contains(value));
		}
		assertTrue(messages("AppEventsLogger").isEmpty());
	}

	@Test
	public void unknownEventCodeSendsNothing() {
		// Code 12 is unknown; waiting for PayError from code 9 gives AppsFlyer time to log
		// anything 12 might have sent.
		host.request(4020, "12");
		host.request(4020, "9");
		awaitAppsFlyer("sendTrackingWithEvent: PayError");
		// Every AppsFlyer tracking line must be the PayError one.
		for (String message : messages("AppsFlyer_4.8.13")) {
			assertTrue(message, !message.contains("sendTrackingWithEvent: ") || message.endsWith("PayError"));
		}
		assertTrue(messages("AppEventsLogger").isEmpty());
	}

	@Test
	public void resumeActivatesAndPauseDeactivatesTheApp() {
		// resume and pause log activateApp and then deactivateApp with FB_ID, in that order.
		ThirdpartySupporter.getSupporter().resume();
		ThirdpartySupporter.getSupporter().pause();
		assertEquals(Arrays.asList("activateApp 000000000000000", "deactivateApp 000000000000000"),
				messages("AppEventsLogger"));
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** AppsFlyer sends its events on its own threads: waits up to 10 s for a log line. */
	private static String awaitAppsFlyer(String text) {
		// 100 tries 100 ms apart give the 10 s limit; the first matching message is returned.
		for (int i = 0; i < 100; i++) {
			for (String message : messages("AppsFlyer_4.8.13")) {
				if (message.contains(text)) {
					return message;
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("AppsFlyer never logged " + text);
		// Never reached, because fail throws; the return keeps the method compiling.
		return null;
	}
}
