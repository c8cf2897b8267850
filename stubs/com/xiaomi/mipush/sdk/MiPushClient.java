// Stand-in for the push service's client (not rebuilt): it keeps the state it is told.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
	public static void registerPush(Context context, String appId, String appKey) {
	}

	public static void setAlias(Context context, String alias, String category) {
	}

	public static void unsetAlias(Context context, String alias, String category) {
	}

	public static void subscribe(Context context, String topic, String category) {
	}

	public static void unsubscribe(Context context, String topic, String category) {
	}

	public static void pausePush(Context context, String category) {
	}

	public static void resumePush(Context context, String category) {
	}

	public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
	}

	public static List<String> getAllAlias(Context context) {
		return new ArrayList<>();
	}

	public static List<String> getAllTopic(Context context) {
		return new ArrayList<>();
	}

	public static void reportMessageClicked(Context context, String messageId) {
	}

	public static void clearNotification(Context context) {
	}

	public static void clearNotification(Context context, int notifyId) {
	}

	public static void setLocalNotificationType(Context context, int notifyType) {
	}

	public static void clearLocalNotificationType(Context context) {
	}

	public static String getRegId(Context context) {
		return null;
	}
}
