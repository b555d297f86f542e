/*
 * Tests Notifier, which schedules local notifications on a looper thread named Notifier and shows
 * them only while isAppOnBackground is false. Push request 4001 takes "HH-mm-ss|text|flag|id". The
 * push is due at that time of day, rolled to the next day once passed, with one more day when the
 * flag is 1. Its notification id is 1000 plus the push id. Time is advanced through that looper's
 * shadow and process importance is faked through ActivityManager's shadow. Each test starts with
 * the process cached and cancels everything afterwards.
 */
package com.valroza.thirdparty.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.valroza.support.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

	private static final long HOUR = 3600_000L;
	private static final long DAY = 24 * HOUR;

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.start();
		setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
	}

	@After
	public void tearDown() {
		Notifier.cancelLocalNotificationAll();
	}

	@Test
	public void pushIsScheduledAtItsTimeOfDayPlusDaysAndShownInTheBackground() {
		// Flag 1 adds a day: a time an hour ahead is due in 25 h, within 2 s.
		assertEquals(HOUR + DAY, dueIn(at(HOUR, "ss") + "|Come back!|1|7"), 2000);
		runDue();
		// Push id 7 shows as notification 1007; the trailing "!" of the text is dropped.
		Notification shown = notification(1007);
		assertEquals("Valroza Game", shadowOf(shown).getContentTitle());
		assertEquals("Come back", shadowOf(shown).getContentText());
	}

	@Test
	public void pushIsNotShownInTheForeground() {
		setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		// With the process in the foreground, the due push is not shown even after three days.
		host.request(4001, at(HOUR, "ss") + "|Come back|0|7");
		runDue();
		assertNull(notification(1007));
	}

	@Test
	public void replacedOrRemovedPushIsNotShown() {
		host.request(4001, at(2 * HOUR, "ss") + "|old|0|7");
		// A second push with the same id replaces the first, so only "new" is shown.
		host.request(4001, at(HOUR, "ss") + "|new|0|7");
		runDue();
		assertEquals("new", shadowOf(notification(1007)).getContentText());

		host.request(4001, at(HOUR, "ss") + "|Come back|0|8");
		// Request 4023 with the push id removes the pending push before it is due.
		host.request(4023, "8");
		runDue();
		assertNull(notification(1008));
	}

	@Test
	public void pushTimeCountsSecondsAndRollsToTheNextDayOncePassed() {
		// Seconds count: a time ending in 30 is due 30 s after the same minute ending in 00.
		long onTheMinute = dueIn(at(HOUR, "00") + "|a|0|1");
		assertEquals(onTheMinute + 30_000, dueIn(at(HOUR, "30") + "|a|0|1"), 1000);
		// A time one hour ago has passed, so it rolls to tomorrow and is due in 23 h.
		assertEquals(DAY - HOUR, dueIn(at(-HOUR, "ss") + "|a|0|1"), 2000);
		// A time 2 s ahead is due in about 2 s, within the 2 s tolerance.
		assertEquals(2000, dueIn(at(2000, "ss") + "|a|0|1"), 2000);
	}

	@Test
	public void localNotificationsCanBeRegisteredUpdatedAndCancelled() {
		Context context = host.activity;
		// Delays are in seconds. Id 5 moves from 60 s to 120 s with new text, id 6 is cancelled,
		// and id 8 fires at 60 s.
		Notifier.registerLocalNotification(context, 60, "one!", 5);
		Notifier.updateLocalNotification(context, 120, "two", 5);
		Notifier.registerLocalNotification(context, 60, "three", 6);
		Notifier.cancelLocalNotification(6);
		Notifier.registerLocalNotification(context, 60, "four", 8);
		// After 60 s only 8 has fired; 5 waits for its updated 120 s.
		notifierLooper().idleFor(Duration.ofSeconds(60));
		assertNull(notification(5));
		assertEquals("four", shadowOf(notification(8)).getContentText());
		notifierLooper().idleFor(Duration.ofSeconds(60));
		assertEquals("two", shadowOf(notification(5)).getContentText());
		assertNull(notification(6));

		Notifier.registerLocalNotification(context, 60, "five", 9);
		// cancelLocalNotificationAll drops 9 while it is still pending.
		Notifier.cancelLocalNotificationAll();
		runDue();
		assertNull(notification(9));
	}

	@Test
	public void appCountsAsOnBackgroundOnlyWhenForegroundOrVisible() {
		Context context = host.activity;
		// CACHED, set in setUp, gives false; VISIBLE and FOREGROUND give true.
		assertFalse(Notifier.isAppOnBackground(context));
		setImportance(RunningAppProcessInfo.IMPORTANCE_VISIBLE);
		assertTrue(Notifier.isAppOnBackground(context));
		setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		assertTrue(Notifier.isAppOnBackground(context));
		// Only this package's process counts, so another app in the foreground gives false.
		RunningAppProcessInfo other = new RunningAppProcessInfo("com.example.other", 2, null);
		other.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(other));
		assertFalse(Notifier.isAppOnBackground(context));
	}

	/** The time of day "HH-MM-" that lies offset ms from now, with the given seconds ("ss": now's). */
	private static String at(long offset, String seconds) {
		return new SimpleDateFormat("HH-mm-" + (seconds.equals("ss") ? "ss" : "'" + seconds + "'"))
				.format(new Date(System.currentTimeMillis() + offset));
	}

	/** Schedules only this push (request 4001) and tells how long until it is due. */
	private long dueIn(String push) {
		// Cancelling first makes this push the looper's next scheduled task.
		Notifier.cancelLocalNotificationAll();
		host.request(4001, push);
		// The next task's scheduled uptime minus the current uptime is the delay in ms.
		return notifierLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}

	private static void runDue() {
		// Three days of looper time runs past every push these tests schedule.
		notifierLooper().idleFor(Duration.ofDays(3));
	}

	private static ShadowLooper notifierLooper() {
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			// Notifier's scheduling thread is found by its name.
			if (looper.getThread().getName().equals("Notifier")) {
				return shadowOf(looper);
			}
		}
		throw new AssertionError("no Notifier thread");
	}

	private Notification notification(int id) {
		NotificationManager manager = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	private void setImportance(int importance) {
		// Replaces the process list with a single entry for this package at the given importance.
		RunningAppProcessInfo process = new RunningAppProcessInfo(host.activity.getPackageName(), 1, null);
		process.importance = importance;
		ActivityManager manager = (ActivityManager) host.activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(process));
	}
}
