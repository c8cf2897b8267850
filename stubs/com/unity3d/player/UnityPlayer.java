// Stand-in for Unity's UnityPlayer (the Unity engine is not rebuilt): each message that the Java
// layer sends to a game object is printed on one line of standard output and logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String msg) {
		String line = gameObject + " " + method + " " + msg;
		System.out.println("UnitySendMessage " + line);
		Log.i("UnitySendMessage", line);
	}
}
