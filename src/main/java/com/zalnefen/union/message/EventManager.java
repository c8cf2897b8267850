/*
 * Reads the event list saved in SharedPreferences (named after the package, key "content"). It
 * builds one broadcast Intent for EventReceiver per event and schedules each with AlarmManager.
 * All events are parsed and validated before any alarm is set, so one bad entry cancels the whole
 * batch. firstTime works out each first trigger from the event's type, and openMessage then
 * chooses a repeating or a one-shot alarm.
 */
package com.zalnefen.union.message;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sets one alarm for each event of the message that UnityMainActivity.openMessage saved: a JSON
 * array of objects with the int keys id, type, hour, min, month, day and the strings title, content.
 */
public class EventManager {
	public static final int NoLoginEvent = 0;
	public static final int EveryDayEvent = 1;
	public static final int OnceEvent = 2;
	public static final int WeekEvent = 3;

	public static void openMessage(Context context) {
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Without a saved loginTime, the current time is used, so a not-logged-in event then
		// counts its days from now.
		long loginTime = sp.getLong("loginTime", System.currentTimeMillis());
		List<Intent> intents = new ArrayList<>();
		List<Long> times = new ArrayList<>();
		// 先读完整条消息，读不了就一个闹钟都不设
		try {
			// A missing or empty "content" string fails to parse as a JSONArray. The catch below
			// then returns with no alarm set.
			JSONArray events = new JSONArray(sp.getString("content", ""));
			for (int i = 0; i < events.length(); i++) {
				JSONObject event = events.getJSONObject(i);
				// Every event carries all six int fields plus title and content as extras. A
				// missing key throws JSONException and aborts everything.
				Intent intent = new Intent(context, EventReceiver.class).setAction(EventReceiver.ACTION_EVENT_ALARM);
				for (String key : new String[] {"id", "type", "hour", "min", "month", "day"}) {
					intent.putExtra(key, event.getInt(key));
				}
				intent.putExtra("title", event.getString("title"));
				intent.putExtra("content", event.getString("content"));
				int type = event.getInt("type");
				// Only types 0 to 3 are accepted. For example, type 4 is rejected even though its
				// extras were already filled.
				if (type < NoLoginEvent || type > WeekEvent) {
					throw new JSONException("unknown type " + type);
				}
				intents.add(intent);
				times.add(firstTime(type, event.getInt("hour"), event.getInt("min"), event.getInt("month"), event.getInt("day"), loginTime));
			}
		} catch (JSONException e) {
			Log.w("EventManager", "message not read, no alarm set: " + e.getMessage());
			return;
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < intents.size(); i++) {
			Intent intent = intents.get(i);
			int type = intent.getIntExtra("type", 0);
			// The event id is the request code. With the same action and component, an event with
			// an id already scheduled replaces that alarm rather than adding one, and
			// FLAG_UPDATE_CURRENT puts the new extras in place.
			PendingIntent pi = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (type == EveryDayEvent || type == WeekEvent) {
				// Daily events repeat every INTERVAL_DAY and weekly ones every 7 times that. Once
				// and not-logged-in events fire a single time.
				am.setRepeating(AlarmManager.RTC_WAKEUP, times.get(i), (type == WeekEvent ? 7 : 1) * AlarmManager.INTERVAL_DAY, pi);
			} else {
				am.set(AlarmManager.RTC_WAKEUP, times.get(i), pi);
			}
		}
	}

	// 下一次提醒的时间：未登录事件在登录 day 天后，其余在 hour:min（一次事件在 month 月 day 日，每周事件在星期 day，0 为星期日）
	private static long firstTime(int type, int hour, int min, int month, int day, long loginTime) {
		if (type == NoLoginEvent) {
			// For example, day 3 gives loginTime plus 259,200,000 ms. The int day is widened to
			// long by the multiplication, so it cannot overflow.
			return loginTime + day * AlarmManager.INTERVAL_DAY;
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (type == OnceEvent) {
			// month in the message is 1-based and Calendar.MONTH is 0-based: month 12, day 25 sets
			// MONTH 11.
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.DAY_OF_MONTH, day);
		} else if (type == WeekEvent) {
			// day 0 means Sunday, and Calendar.SUNDAY is 1, hence the +1. Day 6 (Saturday) becomes
			// 7.
			c.set(Calendar.DAY_OF_WEEK, day + 1);
		}
		// 已过去的时间推到下一次
		if (c.getTimeInMillis() < System.currentTimeMillis()) {
			// A time already past moves forward one period: a year for a once event, 7 days for a
			// weekly one, 1 day for a daily one. At 20:00, a daily 08:30 event becomes tomorrow at
			// 08:30.
			c.add(type == OnceEvent ? Calendar.YEAR : Calendar.DAY_OF_YEAR, type == WeekEvent ? 7 : 1);
		}
		return c.getTimeInMillis();
	}
}
