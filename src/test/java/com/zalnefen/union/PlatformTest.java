/*
 * Checks the platform SDK calls the activity forwards: platform info and channel, login, switching
 * users and logout, game logs and payment, SDK screens, the exit dialog, and restart alarms.
 * System properties steer the SDK. fnsdk.user gives the signed-in user as pipe-separated fields,
 * and fnsdk.funcs lists the functions reported as supported. Both properties are cleared after
 * every test. What the SDK received is read from log lines tagged SsjjFNSDK, and what reached
 * Unity from the base class's message log.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

public class PlatformTest extends UnityTestCase {
	@After
	public void clearSettings() {
		System.clearProperty("fnsdk.user");
		System.clearProperty("fnsdk.funcs");
	}

	/**
	 * Joins every SsjjFNSDK message, each followed by a newline, so a test compares the whole
	 * sequence of SDK calls as one string.
	 */
	private static String sdkLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SsjjFNSDK")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void platformInfo() {
		activity.getPlatformInfo();
		assertEquals("0|standin", last("PlatformInfo"));
		assertEquals("default", activity.GetChannel());
	}

	@Test
	public void accountSignsInSwitchesAndLogsOut() {
		// Before fnsdk.user is set, login reports "0" and IsLogin stays 0.
		activity.login();
		assertEquals("0", last("LoginResult"));
		assertEquals(0, activity.IsLogin());
		System.setProperty("fnsdk.user", "Ann|1001|vip");
		activity.switchUser();
		// The three given fields come back with two more appended: "Ann|1001|vip" gives
		// "Ann|1001|vip|false|standin".
		assertEquals("Ann|1001|vip|false|standin", last("LoginResult"));
		assertEquals(1, activity.IsLogin());
		// This user has no third field, so it comes back empty. This switch, made while signed in,
		// is reported through SwitchUserCB after idling, with true as the fourth field.
		System.setProperty("fnsdk.user", "Bob|1002");
		activity.switchUser();
		idle();
		assertEquals("Bob|1002||true|standin", last("SwitchUserCB"));
		activity.logout();
		idle();
		// Logout reaches Unity as exactly one LogoutCB; no FNLogout message is sent at all.
		assertEquals("[]", sent("FNLogout").toString());
		assertEquals(1, sent("LogoutCB").size());
		assertEquals(0, activity.IsLogin());
	}

	@Test
	public void gameLogsAndPayReachTheSdk() {
		activity.LogLoginFinish("u1");
		activity.LogEnterGame("r1", "Ann", "7", "s1", "North");
		activity.SetUid("u1");
		// The SDK's pay line begins with the uid given to SetUid, then these twelve arguments in
		// order. No PaySuccess is sent.
		activity.pay("Gold", "60 gold", "6", "60", 10, "p60", "gold", "cb", "s1", "Ann", "r1", "7");
		idle();
		assertEquals("logLoginFinish u1\nlogEnterGame r1|Ann|7|s1|North\npay u1|Gold|60 gold|6|60|10|p60|gold|cb|s1|Ann|r1|7\n", sdkLog());
		assertTrue(sent("PaySuccess").isEmpty());
	}

	@Test
	public void screensOnlyWhereSupported() {
		// Only showBBS and hideFloatBar are listed, so showUserCenter leaves no SDK line. Each
		// logged call ends in a space with nothing after it.
		System.setProperty("fnsdk.funcs", "showBBS,hideFloatBar");
		activity.showBBS();
		activity.showUserCenter();
		activity.hideFloatBar();
		idle();
		assertEquals("showBBS \nhideFloatBar \n", sdkLog());
	}

	@Test
	public void exitDialogExitsOrAsksUnity() {
		activity.showExitDialog();
		idle();
		// With no fnsdk.funcs set, a confirm dialog appears, and its positive button finishes the
		// activity without sending exitSDKCB.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertNull(last("exitSDKCB"));
		// An empty function list makes showExitDialog send an empty exitSDKCB, with no idling
		// needed.
		System.setProperty("fnsdk.funcs", "");
		activity.showExitDialog();
		assertEquals("", last("exitSDKCB"));
	}

	@Test
	public void rebootAndRestartSetTheirAlarm() {
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		activity.reStart();
		assertEquals(AlarmManager.RTC, shadowOf(alarms).getNextScheduledAlarm().type);
		// This security manager allows every permission but refuses exit, so any System.exit
		// inside reboot cannot end the test JVM. It is removed in finally so that later tests run
		// without it.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			activity.reboot();
		} finally {
			System.setSecurityManager(null);
		}
		// Reboot's alarm is an RTC_WAKEUP one, unlike the RTC alarm from reStart.
		assertEquals(AlarmManager.RTC_WAKEUP, shadowOf(alarms).getNextScheduledAlarm().type);
	}
}
