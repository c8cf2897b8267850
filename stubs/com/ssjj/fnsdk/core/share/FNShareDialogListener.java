// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

public interface FNShareDialogListener {
	void onClickShareTo(String shareTo, FNShareItem item);

	void onCancel(FNShareItem item);

	void onShowSucc(FNShareItem item);

	void onShowFail(FNShareItem item, String msg);
}
