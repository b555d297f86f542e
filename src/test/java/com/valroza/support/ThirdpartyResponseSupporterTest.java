/*
 * Tests how ThirdpartyResponseSupporter, once installed by TestHost.start(), answers each platform
 * request id. It checks which ids reply with which id and text, which start an activity or show
 * the exit dialog, and which are consumed silently. It also covers the device helpers used in
 * replies: the network label, the unique id and resource lookup by name. Network and SIM state are
 * set through Robolectric shadows before each request, because the reply is built while the
 * request is handled.
 */
package com.valroza.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerProperties;
import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThirdpartyResponseSupporterTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.start();
	}

	@Test
	public void setUpInstallsTheSupporterAndTheSdks() {
		assertTrue(ThirdpartySupporter.getSupporter() instanceof ValroZaSupportXiaoMiSDK);
		assertSame(host.activity, ThirdpartySupporter.getContext());
		assertSame(host, ThirdpartySupporter.getThirdpartyHelper());
		assertSame(host, ThirdpartySupporter.getThirdpartyHandler());
		assertTrue(ThirdpartySupporter.getThirdpartyResponse() instanceof ThirdpartyResponseSupporter);
		// Checks the Facebook app id and AppsFlyer key that setup applies, and that Facebook
		// initialization was logged.
		assertEquals("000000000000000", ValroZaSupportXiaoMiSDK.FB_ID);
		assertFalse(ShadowLog.getLogsForTag("FacebookSdk").isEmpty());
		assertEquals("appsflyer-dev-key", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
	}

	@Test
	public void platformExtrasAreElevenLinesWithSpacesEscaped() {
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		TelephonyManager telephony = (TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperatorName("Op One");
		host.request(160, null);
		// Request 160 replies with eleven CRLF-terminated fields and intData 0. The fields are
		// platform, store, OS, IMEI, version code (getVersion element 2), display metrics, device
		// kind (element 1), unique id, network label, SIM operator and brand. Spaces become
		// &nbsp;, so "imei 1" becomes "imei&nbsp;1".
		String extras = "valroza\r\ngoogle\r\nAndroid\r\nimei&nbsp;1\r\n42\r\n1080*1920\r\nphone\r\n" + DeviceUtils.getUniqueID()
				+ "\r\nWifi\r\nOp&nbsp;One\r\n" + Build.BRAND + "\r\n";
		assertEquals(Collections.singletonList("160 " + extras + " 0"), host.replies);
	}

	@Test
	public void networkTypeFollowsTheActiveNetwork() {
		// Field index 8 is the network label: a null network gives the no-network label, EDGE
		// gives 2G, UMTS 3G and LTE 4G, matching IntenetUtil codes 0, 2, 3 and 4.
		String[] expected = { "没有网络", "2G", "3G", "4G" };
		NetworkInfo[] networks = { null, mobile(TelephonyManager.NETWORK_TYPE_EDGE), mobile(TelephonyManager.NETWORK_TYPE_UMTS),
				mobile(TelephonyManager.NETWORK_TYPE_LTE) };
		for (int i = 0; i < networks.length; i++) {
			setNetwork(networks[i]);
			// Replies pile up across iterations, so each round clears them before reading index 0.
			host.replies.clear();
			host.request(160, null);
			assertEquals(expected[i], host.replies.get(0).split("\r\n")[8]);
		}
	}

	@Test
	public void appNameIsTheHelpersName() {
		host.request(140, null);
		assertEquals(Collections.singletonList("140 Test Game 0"), host.replies);
	}

	@Test
	public void logoutSwitchAccountAndExitAllAnswer21() {
		// Logout (20), switch account (14) and exit (-200) all reply 21 with an empty message.
		host.request(20, null);
		host.request(14, null);
		host.request(-200, null);
		assertEquals(Arrays.asList("21  0", "21  0", "21  0"), host.replies);
	}

	@Test
	public void languageAndTalkingDataRequestsAnswer4000WithTheLanguage() {
		// Ids 4000, 330 and 348 all reply 4000 with the language, which is en in this test
		// environment.
		host.request(4000, null);
		host.request(330, null);
		host.request(348, null);
		assertEquals(Arrays.asList("4000 en 0", "4000 en 0", "4000 en 0"), host.replies);
	}

	@Test
	public void openUrlAndFansPageStartAViewIntent() {
		// Both 190 and 4003 open the message as an ACTION_VIEW intent and send no reply.
		for (int id : new int[] { 190, 4003 }) {
			host.request(id, "https://example.com/" + id);
			Intent started = shadowOf(host.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("https://example.com/" + id), started.getData());
		}
		// From here on, starting an intent that nothing resolves throws ActivityNotFoundException.
		// The two requests below pass only if the supporter absorbs that failure without replying.
		shadowOf(host.activity.getApplication()).checkActivities(true);
		host.request(190, "example.com");
		host.request(4003, "example.com");
		assertTrue(host.replies.isEmpty());
	}

	@Test
	public void systemExitDialogIsShownByTheHandler() {
		// -2 goes to the handler's showExitDialog and produces no reply.
		host.request(-2, null);
		assertEquals(1, host.exitDialogs);
		assertTrue(host.replies.isEmpty());
	}

	@Test
	public void otherIdsAreEchoedAndConsumedIdsAreNot() {
		// 11 and 250 are echoed with an empty message, even though 11 carried "x"; every id in the
		// loop gives no reply.
		host.request(11, "x");
		host.request(250, null);
		for (int id : new int[] { 10, 192, 40, 4028, 3002, 60, 30, 170, 3000 }) {
			host.request(id, "x");
		}
		assertEquals(Arrays.asList("11  0", "250  0"), host.replies);
	}

	@Test
	public void exitCheckTimerRunsOnceAndEnds() throws Exception {
		// Snapshots the live threads so the thread request 326 starts can be found by
		// java.util.Timer's "Timer-" name prefix.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		host.request(326, null);
		Thread timer = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				timer = thread;
			}
		}
		assertNotNull(timer);
		// The timer must end on its own within 5 s and still leave no reply.
		timer.join(5000);
		assertFalse(timer.isAlive());
		assertTrue(host.replies.isEmpty());
	}

	@Test
	public void uniqueIdIsTheMd5OfAndroidIdAndSerial() throws Exception {
		Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// Expected id is the lowercase hex MD5 of ANDROID_ID followed by Build.SERIAL, zero-padded
		// to 32 digits.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("a1b2" + Build.SERIAL).getBytes());
		assertEquals(String.format("%032x", new BigInteger(1, md5)), DeviceUtils.getUniqueID());
	}

	@Test
	public void resourcesAreFoundByName() {
		assertEquals("Valroza Game", ResourseUtils.getString(host.activity, "app_name"));
		// The wrapper reports the package as android, so a lookup by name that uses the context's
		// package finds the framework array.
		Context framework = new ContextWrapper(host.activity) {
			@Override
			public String getPackageName() {
				return "android";
			}
		};
		Resources resources = host.activity.getResources();
		assertEquals(Arrays.asList(resources.getStringArray(android.R.array.emailAddressTypes)),
				Arrays.asList(ResourseUtils.getStringArrays(framework, "emailAddressTypes")));
	}

	/**
	 * A connected mobile network of the given subtype, for the network-label cases.
	 */
	private static NetworkInfo mobile(int subtype) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subtype, true,
				NetworkInfo.State.CONNECTED);
	}

	private void setNetwork(NetworkInfo info) {
		ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// null clears the active network, which IntenetUtil reports as no network.
		shadowOf(connectivity).setActiveNetworkInfo(info);
	}
}
