// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.listener;

import com.ssjj.fnsdk.core.entity.SsjjFNUser;

public interface SsjjFNUserListener {
	void onLoginFailed(String msg);

	void onLoginSucceed(SsjjFNUser user);

	void onLoginCancel();

	void onLogout();

	void onLogoutException(String msg);

	void onSwitchUser(SsjjFNUser user);
}
