// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

public class FNShareFactory {
	public static FNShareItem createLink(String title, String desc, String url, String thumbPath) {
		FNShareItem item = new FNShareItem();
		item.title = title;
		item.url = url;
		return item;
	}

	public static FNShareItem createImage(String path) {
		FNShareItem item = new FNShareItem();
		item.imagePath = path;
		return item;
	}

	public static FNShareItem createText(String text) {
		FNShareItem item = new FNShareItem();
		item.text = text;
		return item;
	}
}
