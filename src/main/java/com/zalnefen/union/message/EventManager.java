package com.zalnefen.union.message;

import android.content.Context;

public class EventManager {
	public static final int NoLoginEvent = 0;
	public static final int EveryDayEvent = 1;
	public static final int OnceEvent = 2;
	public static final int WeekEvent = 3;

	public static void openMessage(Context context) {
	}
}
