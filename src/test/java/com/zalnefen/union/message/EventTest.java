/*
 * Checks local event notifications. openMessage reads an array of events and schedules one alarm
 * per event. The alarms post a notification only near their time and day, and only while another
 * app is on top. EventService posts its own notice. Each test starts with a launcher as the top
 * task and builds events from the current hour and minute. It fires every scheduled alarm by hand
 * and counts the notifications showing.
 */
package com.zalnefen.union.message;

import static com.zalnefen.union.message.EventManager.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;

import com.zalnefen.union.UnityMainActivity;
import com.zalnefen.union.UnityTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;

public class EventTest extends UnityTestCase {
	/**
	 * Read once per test, and every event's time is built from its hour and minute.
	 */
	private final Calendar now = Calendar.getInstance();
	private final ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notices;

	@Before
	public void inAnotherApp() {
		top.topActivity = new ComponentName("com.android.launcher", "Home");
		shadowOf(activity.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(top));
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		notices = shadowOf(activity.getSystemService(NotificationManager.class));
	}

	// an event at this hour and this minute + min
	private String event(int id, int type, int min, int month, int day) {
		// month is given 1-based, as callers pass MONTH + 1. day is a day of month, a weekday
		// counted from Sunday as 0, or days after login, depending on the type.
		return "{'id':" + id + ",'type':" + type + ",'title':'t','content':'c','hour':" + now.get(HOUR_OF_DAY) + ",'min':"
				+ (now.get(MINUTE) + min) + ",'month':" + month + ",'day':" + day + "}";
	}

	private void open(String... events) {
		// Arrays.toString joins the events as "[e1, e2]", which openMessage reads as one list.
		activity.openMessage(Arrays.toString(events));
	}

	/**
	 * Fires every scheduled alarm once and runs the looper so receivers post. It returns the total
	 * number of notifications showing, including any left from earlier fires in the same test.
	 */
	private int fire() {
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(a);
		}
		idle();
		return notices.size();
	}

	/**
	 * Sends the notification's PendingIntent and expects the application's next started activity
	 * to be UnityMainActivity.
	 */
	private void tapOpensGame(Notification n) throws Exception {
		n.contentIntent.send();
		assertEquals(UnityMainActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openMessageSchedulesAlarmsThatPost() throws Exception {
		// Event 3's day is today's weekday with Sunday as 0, such as Monday DAY_OF_WEEK 2 giving
		// 1. Event 4 is set 2 days after login.
		open(event(1, EveryDayEvent, 0, 0, 0), event(2, OnceEvent, 0, now.get(MONTH) + 1, now.get(DAY_OF_MONTH)),
				event(3, WeekEvent, 0, 0, now.get(DAY_OF_WEEK) - 1), event(4, NoLoginEvent, 0, 0, 2));
		// The login time is read from preferences named after the package, and the no-login
		// trigger is measured from it.
		long login = activity.getSharedPreferences(activity.getPackageName(), 0).getLong("loginTime", 0);
		long[] days = new long[5];
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			int id = shadowOf(a.operation).getSavedIntent().getIntExtra("id", 0);
			// Repeating events are measured by interval, and the no-login one by trigger time
			// minus login. days[0] is unused, and the once event has interval 0. A weekly alarm's
			// 7 * INTERVAL_DAY gives 7.
			days[id] = (id == 4 ? a.triggerAtTime - login : a.interval) / AlarmManager.INTERVAL_DAY;
		}
		// repeats every day, every week; no-login 2 days after login
		assertEquals("[0, 1, 0, 7, 2]", Arrays.toString(days));
		// All four are set for this minute, so every fired alarm posts.
		assertEquals(4, fire());
		Notification n = notices.getNotification(2);
		assertEquals("t", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("c", n.extras.getString(Notification.EXTRA_TEXT));
		tapOpensGame(n);
	}

	@Test
	public void receiverPostsOnlyNearItsTimeAndDay() {
		// Event 1 is 6 minutes past and event 2 is tomorrow. Event 3 is tomorrow's weekday, since
		// DAY_OF_WEEK % 7 turns Monday's 2 into 2, Tuesday. Event 4 is 5 minutes ahead. Only event
		// 4 posts.
		open(event(1, EveryDayEvent, -6, 0, 0), event(2, OnceEvent, 0, now.get(MONTH) + 1, now.get(DAY_OF_MONTH) + 1),
				event(3, WeekEvent, 0, 0, now.get(DAY_OF_WEEK) % 7), event(4, EveryDayEvent, 5, 0, 0));
		assertEquals(1, fire());
		assertNotNull(notices.getNotification(4));
		// none while the game is in front
		top.topActivity = new ComponentName(activity, UnityMainActivity.class);
		// The count stays 1: the earlier notice remains and nothing new posts while the game is on
		// top.
		open(event(5, NoLoginEvent, 0, 0, 0));
		assertEquals(1, fire());
	}

	@Test
	public void unreadMessageSchedulesNothing() {
		// The second entry lacks title, time and date. Together with the unparsable text, it
		// leaves two EventManager log lines, and no alarm is set, not even for the valid first
		// event.
		open(event(1, EveryDayEvent, 0, 0, 0), "{'id':2,'type':1}");
		activity.openMessage("no json");
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(2, ShadowLog.getLogsForTag("EventManager").size());
	}

	@Test
	public void servicePostsItsNotice() throws Exception {
		top.topActivity = new ComponentName(activity, UnityMainActivity.class);
		var service = Robolectric.buildService(EventService.class).create();
		// The service's worker thread is read by reflection from its myThread field.
		Thread thread = ReflectionHelpers.getField(service.get(), "myThread");
		// an interrupt cuts its 20 s sleep short
		thread.interrupt();
		for (int i = 0; i < 50 && notices.size() == 0; i++) {
			Thread.sleep(100);
		}
		service.destroy();
		// Interrupted again after destroy and joined for at most 5 s, so the thread can end before
		// the test does.
		thread.interrupt();
		thread.join(5000);
		// With the game on top, the service's notice has id 0 and the text "on front".
		Notification n = notices.getNotification(0);
		assertEquals("on front", n.extras.getString(Notification.EXTRA_TEXT));
		tapOpensGame(n);
	}
}
