// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

public class FNShareItem {
	public String shareTo;
	public String uid;
	public String roleId;
	public String roleName;
	public String serverId;
	public String shareScene;
	public String action;
	// 分享内容：链接 title + url，图片 imagePath，文字 text
	public String title;
	public String url;
	public String imagePath;
	public String text;
}
