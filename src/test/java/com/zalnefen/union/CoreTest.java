/*
 * Robolectric tests that call UnityMainActivity methods the way Unity does and check the string
 * sent back for each callback through last(...). Other checks cover the started intent, the log
 * file, a dialog or a file on disk. Each test relies on the activity prepared by UnityTestCase.
 * Static Config values set here, such as the log path, are cleared again so they do not carry into
 * other tests.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.zalnefen.union.config.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

public class CoreTest extends UnityTestCase {
	@Test
	public void deviceQueriesAnswerUnity() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Pairs of a SIM operator code and the expected answer. "31026" is not in the PhoneTools
		// table, so it must give "".
		String[] operators = {"46000", "cmcc", "46001", "cucc", "46011", "ctcc", "31026", ""};
		for (int i = 0; i < operators.length; i += 2) {
			shadowOf(tm).setSimOperator(operators[i]);
			activity.getOperator();
			assertEquals(operators[i + 1], last("ReceiveOperator"));
		}
		activity.getNetWorkType();
		assertEquals("WIFI", last("GetNetWorkType"));
		activity.getWeithAndHeight();
		assertTrue(last("ReceiveWeithAndHeight").matches("[1-9]\\d*\\*[1-9]\\d*"));
		activity.getCPUCoreNums();
		assertEquals(Runtime.getRuntime().availableProcessors() + "", last("getCPUCoreNums"));
		activity.getMemory();
		assertTrue(Long.parseLong(last("ReceiveMemory")) >= 0);
		// External storage is marked as mounted before the storage path query, which is then
		// expected to return the base path with a trailing '/'.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.receiveBasePath("/data/game");
		activity.sdCardPath();
		assertEquals("/data/game/", last("ReceiveSdCardPath"));
		// Level 30 of a scale of 60 is expected to report 30 * 100 / 60 = 50 percent.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60));
		idle();
		assertEquals(50f, activity.getPower(), 0f);
	}

	@Test
	public void linksOpenTheirPages() {
		// The group-join link is expected to carry the key URL-encoded as "k%3DK1".
		assertTrue(activity.joinQQGroup("K1"));
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("k%3DK1"));
		activity.openQQGroupNative("123");
		assertEquals("mqqwpa://im/chat?chat_type=group&uin=123&version=1", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.openUrlInBrowser("http://a.example/");
		assertEquals(Uri.parse("http://a.example/"), shadowOf(activity).getNextStartedActivity().getData());
		// a phone without the stock browser: another browser opens the page
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://b.example/")), new ResolveInfo());
		activity.openUrlInBrowser("http://b.example/");
		assertEquals(Uri.parse("http://b.example/"), shadowOf(activity).getNextStartedActivity().getData());
		shadowOf(activity.getApplication()).checkActivities(false);
		// The network settings shortcut is expected to open the general Settings screen.
		activity.gotoNetworkSetting();
		assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void logFileAndCrashLog() throws Exception {
		File dir = Files.createTempDirectory("log").toFile();
		// Log lines go to dir/game.log. Debug on sends "hello" to logcat as well, and debug off
		// leaves "quiet" in the file only.
		activity.SetLogPath(dir.getPath(), "game.log");
		activity.openJavaDebug("true");
		Config.Log("Unity", "hello");
		activity.openJavaDebug("false");
		Config.Log("Unity", "quiet");
		assertEquals("[hello]", ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList()).toString());
		Throwable[] handed = new Throwable[1];
		// Installed before app.onCreate so CrashApplication captures it as the previous handler
		// and forwards the crash to it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
		CrashApplication app = new CrashApplication();
		app.onCreate();
		IllegalStateException crash = new IllegalStateException("boom");
		app.uncaughtException(Thread.currentThread(), crash);
		String log = new String(Files.readAllBytes(new File(dir, "game.log").toPath()));
		// Each log line has the form "tag: msg" plus a newline. The crash entry is the full stack
		// trace under the tag "crash".
		assertTrue(log.startsWith("Unity: hello\nUnity: quiet\ncrash: java.lang.IllegalStateException: boom\n\tat "));
		// "boom" appearing once shows the crash was written only one time.
		assertEquals(1, log.split("boom").length - 1);
		assertEquals(crash, handed[0]);
		// Stops later tests from appending to this temporary log.
		Config.persistentDataPath = null;
		// Only the text after the last '.' is removed, so "a/b.c.jpg" gives "a/b.c", and a name
		// without a dot is returned unchanged.
		assertEquals("a/b.c", Config.getFileNameNoEx("a/b.c.jpg"));
		assertEquals("ab", Config.getFileNameNoEx("ab"));
	}

	@Test
	public void tipAndAlert() {
		activity.showTip("hi");
		activity.showAlert("lost", "2");
		idle();
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2", last("ShowAlertCB"));
	}

	@Test
	public void copyAssetsKeepsOrReplaces() throws Exception {
		File dest = Files.createTempDirectory("copy").toFile();
		File a = new File(dest, "a.txt");
		// Expected counts per run: 2 files copied, then 0 because both exist and isReplace is
		// false, then 2 again with replacing on.
		long[] counts = {2, 0, 2};
		for (int i = 0; i < 3; i++) {
			activity.copyFileOrFolder("data", dest.getPath(), i == 2);
			long end = System.currentTimeMillis() + 5000;
			// Polls for up to 5 seconds, since the count is expected to rise after the call has
			// returned.
			while (activity.getCurrentCount() < counts[i] && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			// A short wait so a count that would go too high is also caught.
			Thread.sleep(100);
			assertEquals(counts[i], activity.getCurrentCount());
			assertEquals("second\n", new String(Files.readAllBytes(new File(dest, "sub/b.txt").toPath())));
			// On the second run the file keeps the "kept" text written after the first run. The
			// third run replaces it with the asset again.
			assertEquals(i == 1 ? "kept" : "first\n", new String(Files.readAllBytes(a.toPath())));
			Files.write(a.toPath(), "kept".getBytes());
		}
	}

	@Test
	public void flashlightToggles() {
		// Each call is expected to toggle the torch on camera 0: on, then off.
		activity.passGuanLight(0);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Camera.open(0).getParameters().getFlashMode());
		// Takes the camera that switched the torch on, to check below that switching off releases
		// it.
		Camera held = ReflectionHelpers.getField(activity, "camera");
		activity.passGuanLight(0);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open(0).getParameters().getFlashMode());
		// switching off releases the camera that switched on
		assertTrue(shadowOf(held).isReleased());
	}

	@Test
	public void assiFuncNames() {
		assertEquals("礼包", SpecialApi4399.AssiFunc.getNameById(SpecialApi4399.AssiFunc.WEB_GIFT));
		// An id with no known name gives the fallback text.
		assertEquals("新东西?", SpecialApi4399.AssiFunc.getNameById(0));
	}
}
