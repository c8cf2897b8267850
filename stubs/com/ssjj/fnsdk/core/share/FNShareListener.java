// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

public interface FNShareListener {
	void onSucceed(FNShareItem item);

	void onFail(FNShareItem item, String msg);

	void onCancel(FNShareItem item);
}
