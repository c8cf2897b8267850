// Stand-in for the push service's client (not rebuilt): it keeps the state it is told.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** The state is kept in the app's "mipush" preferences, as a registration outlives a run. */
public class MiPushClient {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("mipush", 0);
	}

	// one id for this app, this app id and key
	public static void registerPush(Context context, String appId, String appKey) {
		// This stub makes the registration id locally and at once, the same for the same package,
		// app id and key, without contacting the push server.
		String regId = UUID.nameUUIDFromBytes((context.getPackageName() + "|" + appId + "|" + appKey).getBytes()).toString();
		prefs(context).edit().putString("regId", regId).apply();
	}

	/**
	 * Alias and topic changes are kept only in local preferences, and the category argument is
	 * ignored; no server call is made.
	 */
	private static void change(Context context, String key, String value, boolean add) {
		Set<String> set = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
		if (add) {
			set.add(value);
		} else {
			set.remove(value);
		}
		prefs(context).edit().putStringSet(key, set).apply();
	}

	public static void setAlias(Context context, String alias, String category) {
		change(context, "alias", alias, true);
	}

	public static void unsetAlias(Context context, String alias, String category) {
		change(context, "alias", alias, false);
	}

	public static void subscribe(Context context, String topic, String category) {
		change(context, "topic", topic, true);
	}

	public static void unsubscribe(Context context, String topic, String category) {
		change(context, "topic", topic, false);
	}

	public static void pausePush(Context context, String category) {
		prefs(context).edit().putBoolean("paused", true).apply();
	}

	public static void resumePush(Context context, String category) {
		prefs(context).edit().putBoolean("paused", false).apply();
	}

	public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
		prefs(context).edit().putString("acceptTime", startHour + ":" + startMin + "-" + endHour + ":" + endMin).apply();
	}

	public static List<String> getAllAlias(Context context) {
		return new ArrayList<>(prefs(context).getStringSet("alias", new HashSet<String>()));
	}

	public static List<String> getAllTopic(Context context) {
		return new ArrayList<>(prefs(context).getStringSet("topic", new HashSet<String>()));
	}

	public static void reportMessageClicked(Context context, String messageId) {
		Log.i("MiPushClient", "message clicked: " + messageId);
	}

	public static void clearNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	public static void clearNotification(Context context, int notifyId) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
	}

	public static void setLocalNotificationType(Context context, int notifyType) {
		prefs(context).edit().putInt("notifyType", notifyType).apply();
	}

	public static void clearLocalNotificationType(Context context) {
		prefs(context).edit().remove("notifyType").apply();
	}

	public static String getRegId(Context context) {
		return prefs(context).getString("regId", null);
	}
}
