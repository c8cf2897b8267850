// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

public class FNShareFactory {
	public static FNShareItem createLink(String title, String desc, String url, String thumbPath) {
		return new FNShareItem();
	}

	public static FNShareItem createImage(String path) {
		return new FNShareItem();
	}

	public static FNShareItem createText(String text) {
		return new FNShareItem();
	}
}
