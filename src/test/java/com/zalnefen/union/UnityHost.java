package com.zalnefen.union;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does Unity's part and no more: UnityMainActivity is started as Android starts it, then the calls
 * in the file named by -Dunity.calls are made on it by name, as Unity's AndroidJavaObject.Call
 * does. One call a line: the method's name, then its arguments, separated by tabs. A line
 * "wait<TAB>ms" lets background work finish. Each call prints what it returned and the text of a
 * toast or alert dialog that it showed; what goes back to Unity prints as "UnitySendMessage" lines.
 */
public class UnityHost extends UnityTestCase {
	@Test
	public void run() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.calls")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] words = line.split("\t", -1);
			System.out.println("Unity calls " + String.join(" ", words));
			if (words[0].equals("wait")) {
				long end = System.currentTimeMillis() + Long.parseLong(words[1]);
				while (System.currentTimeMillis() < end) {
					idle();
					Thread.sleep(20);
				}
				continue;
			}
			Toast toast = ShadowToast.getLatestToast();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			Object result = call(words);
			idle();
			if (result != null) {
				System.out.println("  returned " + result);
			}
			if (ShadowToast.getLatestToast() != toast) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			if (shown != dialog && shown != null) {
				TextView message = shown.findViewById(android.R.id.message);
				System.out.println("  alert: " + (message == null ? "" : message.getText()));
			}
		}
	}

	private Object call(String[] words) throws Exception {
		for (Method method : UnityMainActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String word = words[i + 1];
					args[i] = types[i] == int.class ? (Object) Integer.parseInt(word)
							: types[i] == boolean.class ? (Object) Boolean.parseBoolean(word) : word;
				}
				return method.invoke(activity, args);
			}
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}
}
