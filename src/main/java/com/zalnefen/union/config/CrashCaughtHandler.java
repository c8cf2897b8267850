/*
 * Installs the CrashApplication instance as the process-wide handler for uncaught exceptions. Call
 * init only after CrashApplication.onCreate has run, because getInstance returns null until then.
 */
package com.zalnefen.union.config;

import android.content.Context;

import com.zalnefen.union.CrashApplication;

/**
 * Makes CrashApplication the handler of uncaught exceptions.
 */
public class CrashCaughtHandler {
	private static CrashCaughtHandler instance = new CrashCaughtHandler();

	public static CrashCaughtHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(CrashApplication.getInstance());
	}
}
