package com.zalnefen.union.config;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Values shared by the whole Java layer, and its log.
 */
public class Config {
	public static Context context;
	public static boolean isDebug = false;
	// 日志文件目录与文件名，由 SetLogPath 设置
	public static String persistentDataPath;
	public static String name;
	// Apk 更新地址与本地文件
	public static String url;
	public static String downLocalPath;

	public static void Log(String msg) {
		Log("Unity", msg);
	}

	/**
	 * Writes to logcat while isDebug is on, and appends the line to the log file once SetLogPath
	 * gave one.
	 */
	public static void Log(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
		if (persistentDataPath != null && name != null) {
			try (FileWriter writer = new FileWriter(persistentDataPath + name, true)) {
				writer.write(tag + ": " + msg + "\n");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 去掉文件扩展名
	public static String getFileNameNoEx(String filename) {
		int dot = filename.lastIndexOf('.');
		return dot > -1 ? filename.substring(0, dot) : filename;
	}
}
