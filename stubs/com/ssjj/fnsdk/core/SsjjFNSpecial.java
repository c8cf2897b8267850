// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import android.app.Activity;

public class SsjjFNSpecial {
	private static final SsjjFNSpecial instance = new SsjjFNSpecial();

	public static SsjjFNSpecial getInstance() {
		return instance;
	}

	public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		SsjjFNSDK.log("special", name);
	}
}
