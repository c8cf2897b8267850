// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.platform;

public class FNConfig {
	public static String fn_platformId = System.getProperty("fnsdk.platformId", "0");
	public static String fn_platformTag = System.getProperty("fnsdk.platformTag", "standin");
}
