/*
 * Gives each test a freshly started activity on a device reporting an active Wi-Fi network, plus
 * helpers to read what the activity sent to Unity. Those messages are read from Android log lines
 * tagged UnitySendMessage in the form "JavaCallBack <method> <message>", which Robolectric's
 * ShadowLog keeps. idle runs what the main looper has queued, so tests call it after work the
 * activity posts.
 */
package com.zalnefen.union;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts UnityMainActivity as Android does, and reads what it sent to Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestCase {
	protected UnityMainActivity activity;

	@Before
	public void startActivity() {
		// a device on Wi-Fi, as a phone reports it
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		// Set by reflection so that getTypeName on this info returns "WIFI".
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// Both the active network and the TYPE_WIFI lookup return the same connected info.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// setup runs create, start, post-create, resume and visible, so startup messages are
		// already logged when a test body begins.
		activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
	}

	/** The messages sent to Unity's method, oldest first. */
	protected static List<String> sent(String method) {
		List<String> found = new ArrayList<>();
		// The trailing space keeps a query for "Pay" from matching "PaySuccess". A line
		// "JavaCallBack exitSDKCB " yields an empty message.
		String prefix = "JavaCallBack " + method + " ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	protected static String last(String method) {
		List<String> found = sent(method);
		// Null when nothing was sent, so tests can tell no message apart from an empty one.
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
