/*
 * Static helpers that read device facts for Unity and copy bundled assets to disk. CBUnity is the
 * single route by which Java code here answers Unity; every call goes to the object
 * "JavaCallBack". copyFileOrFolder needs Config.context to be set first and adds to the shared
 * counter currentCount.
 */
package com.zalnefen.union.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.unity3d.player.UnityPlayer;
import com.zalnefen.union.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device queries, and the one way back to Unity.
 */
public class PhoneTools {
	// Unity 中接收回调的对象名
	public static final String UNITY_OBJECT = "JavaCallBack";
	// copyFileOrFolder 已复制的文件数
	public static long currentCount = 0;

	/**
	 * method names the receiving method on the Unity object, and msg is its single string
	 * argument.
	 */
	public static void CBUnity(String method, String msg) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, msg);
	}

	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Returns "" instead of null, so Unity always gets a string.
		return id == null ? "" : id;
	}

	public static String getIMSI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			// Reading the subscriber id without permission throws SecurityException, which becomes
			// "".
			return "";
		}
	}

	// 运营商：移动 cmcc，联通 cucc，电信 ctcc
	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String code = tm.getSimOperator();
		if (code == null) {
			return "";
		}
		// Only the listed SIM operator codes are recognised.
		switch (code) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "cmcc";
		case "46001":
		case "46006":
		case "46009":
			return "cucc";
		case "46003":
		case "46005":
		case "46011":
			return "ctcc";
		// Unlisted codes, including an empty one, give "".
		default:
			return "";
		}
	}

	public static String getWeithAndHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The value is width then height in pixels, joined by '*', for example "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneBrand() {
		return Build.BRAND;
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getOSName() {
		return "android";
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}

	// 总内存，单位 MB
	public static String getMemory(Context context) {
		// Bytes are divided by 1,048,576 with integer division, so 3,000,000,000 bytes report
		// 2861.
		return String.valueOf(memoryInfo(context).totalMem / (1024 * 1024));
	}

	// 可用内存，单位 MB
	public static String getAvailMemory(Context context) {
		return String.valueOf(memoryInfo(context).availMem / (1024 * 1024));
	}

	public static int getCPUNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Copies an asset file, or a whole asset folder, to destPath. Files already there are kept
	 * unless isReplace; every file copied adds one to currentCount.
	 */
	public static void copyFileOrFolder(String assetPath, String destPath, boolean isReplace) {
		// Config.context must be set before this runs.
		AssetManager assets = Config.context.getAssets();
		try {
			// A folder lists its children. A file lists nothing, and so does a missing path, which
			// is then handled as a file and fails to open below.
			String[] children = assets.list(assetPath);
			if (children != null && children.length > 0) {
				new File(destPath).mkdirs();
				for (String child : children) {
					// Each child is copied with its own call and its own catch, so one failing
					// file does not stop its siblings.
					copyFileOrFolder(assetPath + "/" + child, destPath + "/" + child, isReplace);
				}
				return;
			}
			File dest = new File(destPath);
			// Without isReplace, an existing file is skipped and not counted.
			if (dest.exists() && !isReplace) {
				return;
			}
			// Creates missing parent folders when a single file is copied into a new path.
			dest.getParentFile().mkdirs();
			try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(dest)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			}
			// Counts only files fully copied. Folders and skipped files add nothing, and nothing
			// here resets the counter.
			currentCount++;
		} catch (IOException e) {
			// The failure is logged and nothing is sent to Unity.
			Config.Log("copyFileOrFolder failed: " + assetPath + " " + e);
		}
	}
}
