// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

public class FNInfo {
	public static String getSYChannel() {
		return System.getProperty("fnsdk.channel", "default");
	}
}
