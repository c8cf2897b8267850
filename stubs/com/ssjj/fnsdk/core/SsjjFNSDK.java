// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;

import java.util.Arrays;

/**
 * Settings (Java system properties): fnsdk.user = "name|uid|ext", the account that login signs
 * in (none: login fails); fnsdk.funcs = the SsjjFNTag functions the platform has, comma
 * separated (unset: all of them). Billing always answers unpaid.
 */
public class SsjjFNSDK {
	private static final String TAG = "SsjjFNSDK";
	private static final SsjjFNSDK instance = new SsjjFNSDK();
	private Activity activity;
	private SsjjFNUserListener userListener;

	public static SsjjFNSDK getInstance() {
		return instance;
	}

	static void log(String call, Object... values) {
		Log.i(TAG, call + " " + TextUtils.join("|", values));
	}

	/**
	 * This stub only keeps the activity and reports success at once, so onFailed is never called
	 * here.
	 */
	public void init(Activity activity, SsjjFNInitListener listener) {
		this.activity = activity;
		listener.onSucceed();
	}

	public void setUserListener(SsjjFNUserListener listener) {
		userListener = listener;
	}

	public boolean isSurportFunc(String func) {
		String funcs = System.getProperty("fnsdk.funcs");
		return funcs == null || Arrays.asList(funcs.split(",")).contains(func);
	}

	// 设置中的账号，未设置时为 null
	private SsjjFNUser account() {
		String value = System.getProperty("fnsdk.user");
		if (value == null || value.isEmpty()) {
			return null;
		}
		String[] parts = (value + "||").split("\\|", -1);
		SsjjFNUser user = new SsjjFNUser();
		user.name = parts[0];
		user.uid = parts[1];
		user.ext = parts[2];
		return user;
	}

	/**
	 * No version check is made in this stub: every call reports that there is no new version, so
	 * the update-loading and error branches of the listener never run.
	 */
	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
		listener.onNotNewVersion();
	}

	/**
	 * No login screen is shown in this stub: the result goes straight to the listener given to
	 * setUserListener, so that must be set before login, switchUser or logout.
	 */
	public void login(Activity activity) {
		SsjjFNUser user = account();
		if (user == null) {
			userListener.onLoginFailed("no account");
		} else {
			userListener.onLoginSucceed(user);
		}
	}

	public void switchUser(Activity activity) {
		SsjjFNUser user = account();
		if (user == null) {
			userListener.onLoginFailed("no account");
		} else {
			userListener.onSwitchUser(user);
		}
	}

	public void logout(Activity activity) {
		userListener.onLogout();
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
		log("pay", product.uid, product.productName, product.productDesc, product.price, product.productCount,
				product.rate, product.productId, product.coinName, product.callbackInfo, product.serverId,
				product.roleName, product.roleId, product.level);
		listener.onFailed("unpaid");
	}

	public void logLoginFinish(String userId) {
		log("logLoginFinish", userId);
	}

	public void logSelectServer(String roleLevel, String roleName, String serverId) {
		log("logSelectServer", roleLevel, roleName, serverId);
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		log("logCreateRole", roleId, roleName, serverId, serverName);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		log("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		log("logRoleLevel", roleLevel, serverId);
	}

	public void showBBS(Activity activity) {
		log("showBBS");
	}

	public void showUserCenter(Activity activity) {
		log("showUserCenter");
	}

	public void showGameCenter(Activity activity) {
		log("showGameCenter");
	}

	public void showFloatBar(Activity activity) {
		log("showFloatBar");
	}

	public void hideFloatBar(Activity activity) {
		log("hideFloatBar");
	}

	public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).show();
	}

	public void exit(SsjjFNExitListener listener) {
		log("exit");
		listener.onCompleted();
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
