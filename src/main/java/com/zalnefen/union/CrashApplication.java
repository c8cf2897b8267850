package com.zalnefen.union;

import android.app.Application;

import com.zalnefen.union.config.Config;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception with its stack trace to the log file, then hands it to the
 * handler that was there before, so the process ends as usual.
 */
public class CrashApplication extends Application implements Thread.UncaughtExceptionHandler {
	private static CrashApplication instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static CrashApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		Config.Log("crash", trace.toString());
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
