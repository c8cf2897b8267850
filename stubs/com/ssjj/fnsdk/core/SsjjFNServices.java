// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import android.app.Activity;

class SsjjFNServices {
	static void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		listener.onCallback(1, "unknown: " + name, new SsjjFNParams());
	}
}
