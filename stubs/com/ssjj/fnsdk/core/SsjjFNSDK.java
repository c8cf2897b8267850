// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;

public class SsjjFNSDK {
	private static final SsjjFNSDK instance = new SsjjFNSDK();

	public static SsjjFNSDK getInstance() {
		return instance;
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		listener.onSucceed();
	}

	public void setUserListener(SsjjFNUserListener listener) {
	}

	public boolean isSurportFunc(String func) {
		return true;
	}

	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
		listener.onNotNewVersion();
	}

	public void login(Activity activity) {
	}

	public void switchUser(Activity activity) {
	}

	public void logout(Activity activity) {
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
	}

	public void logLoginFinish(String userId) {
	}

	public void logSelectServer(String roleLevel, String roleName, String serverId) {
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
	}

	public void logRoleLevel(String roleLevel, String serverId) {
	}

	public void showBBS(Activity activity) {
	}

	public void showUserCenter(Activity activity) {
	}

	public void showGameCenter(Activity activity) {
	}

	public void showFloatBar(Activity activity) {
	}

	public void hideFloatBar(Activity activity) {
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
	}

	public void exit(SsjjFNExitListener listener) {
	}

	public void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		SsjjFNServices.invoke(activity, name, params, listener);
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
