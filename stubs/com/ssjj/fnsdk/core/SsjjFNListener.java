// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

public interface SsjjFNListener {
	void onCallback(int code, String msg, SsjjFNParams params);
}
