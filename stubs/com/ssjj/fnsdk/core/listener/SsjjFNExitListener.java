// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNExitListener {
	void onCompleted();
}
