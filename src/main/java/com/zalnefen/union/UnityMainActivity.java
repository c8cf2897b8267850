/*
 * Bridges the game layer to Android services and several SDKs from one activity. onCreate wires up
 * the crash handler, the download, location and share managers, a device-info report, FN SDK init,
 * voice input, the battery and Wi‑Fi receivers, a main-thread handler, the voice channel and push
 * registration, in that order. FN SDK init success then triggers the update check and share setup.
 * Most public methods are called by the game and either return a value or answer later through
 * PhoneTools.CBUnity under a string key, often as a pipe-separated payload. Login callbacks set
 * the uid and login flag that pay, switchUser and IsLogin read, while the receivers keep battery
 * and Wi‑Fi values cached for cheap polling.
 */
package com.zalnefen.union;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.gotye.api.voichannel.TalkMode;
import com.gotye.api.voichannel.VoiChannelAPI;
import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNInitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.ssjj.fnsdk.platform.FNConfig;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.config.CrashCaughtHandler;
import com.zalnefen.union.config.IUnityCallBackJava;
import com.zalnefen.union.download.DownLoadManager;
import com.zalnefen.union.gotye.VoiceChannelManager;
import com.zalnefen.union.gps.GpsManager;
import com.zalnefen.union.message.EventManager;
import com.zalnefen.union.photo.PhotoShot;
import com.zalnefen.union.share.ShareManager;
import com.zalnefen.union.text.Cocos2dxEditBoxDialog;
import com.zalnefen.union.update.UpdateApkManager;
import com.zalnefen.union.util.PhoneTools;
import com.zalnefen.union.util.QRCodeUtil;
import com.zalnefen.union.voice.IatVoice;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class UnityMainActivity extends UnityPlayerActivity {
	/**
	 * Static, so the editBox path reaches the single Handler created in onCreate; it is built on
	 * the thread running onCreate, which makes its messages run on the main thread.
	 */
	private static Handler handler;
	@SuppressLint("SdCardPath")
	public static String SAVE_PATH = "/sdcard/";
	public static String SERVER_ID = "";
	private IatVoice mIatVoice;
	private DownLoadManager mDownLoadManager;
	private GpsManager mGpsMgr;
	private ShareManager mShareMgr;
	private IntentFilter intentFilter;
	private IntentFilter wifiIntentFilter;
	private float power;
	/**
	 * Account id copied into every payment; set by the login and switch-user callbacks or directly
	 * through SetUid.
	 */
	private String mUid;
	/**
	 * Holds the text "true" or "false" so it can be concatenated straight into the login payload
	 * sent to the game.
	 */
	private String mIsSwitchUser;
	/**
	 * Starts true so the first caculateWifi call always queries the system; afterwards it is set
	 * only by the RSSI broadcast, which makes Wi‑Fi polling cheap between signal changes.
	 */
	private boolean wifiChange=true;
	// 获取当前可用power
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				int level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 100);
				int curPower = -1;
				if(level >= 0 && scale > 0){
					// Converts the raw level into a percentage, for example level 45 on scale 50
					// gives 4500 / 50 = 90. A negative level or a zero scale leaves -1, so callers
					// can tell an unreadable value from a real one.
					curPower = (level * 100) / scale;
				}
				power = curPower;
			}
		}
	};
	
	private BroadcastReceiver wifiReceiver= new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent){
			// Only marks the cache as stale; the actual Wi‑Fi read is deferred to the next
			// getWifiStrength call.
			wifiChange=true;
		}
	};
	
	/**
	 * Signal bucket from 0 to 4, computed with five levels in caculateWifi, and 0 when Wi‑Fi is
	 * disconnected.
	 */
	private int wifistrength;
	private int wifispeed;
	/**
	 * Keeps its initial placeholder text until the first connected Wi‑Fi read sets it to "Mbps".
	 */
	private String wifiunits="未赋值";
	private String wifissid;
	
	public void setUnityCallBackJava(IUnityCallBackJava kCallBackJava) {
	}
	private UnityMainActivity _context = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Installed before super.onCreate so that exceptions thrown during the rest of startup
		// already reach the application's handler.
		Thread.setDefaultUncaughtExceptionHandler(CrashApplication.getInstance());
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		_context = this;
		// Publishes this activity as the shared context; helpers such as reboot, showTip,
		// showAlert and the push registration read Config.context instead of holding their own
		// reference.
		Config.context = _context;
		mDownLoadManager = new DownLoadManager();
		mGpsMgr = new GpsManager();
		mShareMgr = new ShareManager();
		// 初始化 获取手机信息
		GetDeviceInfo();
		// 初始化FN SDK
		StartFNSDK();
		// 初始化语音
		initVoice();
		CrashCaughtHandler crashHandler = CrashCaughtHandler.getInstance();
		crashHandler.init(_context);
		
		//注册电量广播 
		intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state at once and power is filled without waiting for a change.
		registerReceiver(batteryReceiver, intentFilter);
		
		//注册wifi广播
		wifiIntentFilter=new IntentFilter("android.net.wifi.RSSI_CHANGED");
		registerReceiver(wifiReceiver,wifiIntentFilter);
		
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// What code 1 is the only message handled; it is posted by showeditBox and opens
				// the text-input dialog on the main thread.
				case 1:
					showeditBoxMessage(msg);
					break;
				default:
					break;
				}
			}
		};
		//语音频道初始化
		VoiceChannelManager.getInstance().Init(_context);
		
		// Push registration comes last, after Config.context is set, because the registration call
		// reads the context from there.
		MiInit();
	}

	/**
	 * 生成二维码 
	 */
	public void getQRCode(String content, int widthPix, int heightPix){
		QRCodeUtil.createQRImage(content, widthPix, heightPix);
	}
	
	/**
	 * 小米推送  
	 */
	public void MiInit(){
		// The Thread object is used only as a Runnable here; it is never started, so registerPush
		// runs on the UI thread.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				// 注册push服务
				MiPushClient.registerPush(Config.context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"); 
			}
		});
	}
	
	/**
	* @Title: getPlatformInfo
	* @Description: 获取平台信息: platformId|platformTag
	* @return void
	 */
	public void getPlatformInfo() {
		// Replies asynchronously under "PlatformInfo" with the payload "platformId|platformTag".
		PhoneTools.CBUnity("PlatformInfo", FNConfig.fn_platformId + "|" + FNConfig.fn_platformTag);
	}
	
	/**
	* @Title: StartFNSDK
	* @Description: 开始FN SDK
	 */
	public void StartFNSDK() {
		// The user listener is set right after init is requested so login callbacks are in place
		// before the game can call login.
		initFNSDK();
		setUserListener();
	}
	
	/**
	* @Title: isSurportFunc
	* @param @param func
	* @param @return    设定文件
	* @return boolean    返回类型
	* @Description:  是否支持该功能
	 */
	private boolean isSurportFunc(String func) {
		return SsjjFNSDK.getInstance().isSurportFunc(func);
	}
	
	/**
	* @Title: setUserListener
	* @Description: 用户的监听回调
	 */ 
	private int mIsLogin = 0;
	private void setUserListener() {		
		SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
			@Override
			public void onLoginFailed(String msg) {
				// Failure and cancel both send "0" under the same key, so the game cannot tell
				// them apart; a success sends the full user string instead.
				PhoneTools.CBUnity("LoginResult", "0");
			}

			@Override
			public void onLoginSucceed(SsjjFNUser user) {
				mUid = user.uid;
				mIsLogin = 1;
				mIsSwitchUser = "false";
				String platformTag = FNConfig.fn_platformTag;
				// Payload has five fields: name|uid|ext|false|platformTag. onSwitchUser builds the
				// same shape with "true" in the fourth field.
				String userInfo = user.name + "|" + user.uid + "|" + user.ext + "|" + mIsSwitchUser + "|" + platformTag;
				PhoneTools.CBUnity("LoginResult", userInfo);
			}
			
			@Override
			public void onLoginCancel() {
				PhoneTools.CBUnity("LoginResult", "0");
			}
			
			@Override
			public void onLogout() {
				mIsLogin = 0;
				// A normal logout clears the login flag and sends two notifications, while
				// onLogoutException below sends only "FNLogout" and leaves mIsLogin unchanged.
				PhoneTools.CBUnity("FNLogout", "");
				PhoneTools.CBUnity("LogoutCB", "");
			}

			@Override
			public void onLogoutException(String msg) {
				PhoneTools.CBUnity("FNLogout", ""); 
			}
			
			@Override
			public void onSwitchUser(SsjjFNUser user) {
				mUid = user.uid;
				mIsLogin = 1;
				mIsSwitchUser = "true";
				String platformTag = FNConfig.fn_platformTag;
				String userInfo = user.name + "|" + user.uid + "|" + user.ext + "|" + mIsSwitchUser + "|" + platformTag;
				// The switched account is reported as a fresh login first so existing login
				// handling runs, then again under "SwitchUserCB" with the same string.
				PhoneTools.CBUnity("LoginResult", userInfo);
				
				PhoneTools.CBUnity("SwitchUserCB", userInfo);
			}
		});
		
	}

	
	/**
	* @Title: initFNSDK
	* @Description: 初始化FN SDK
	 */
	private void initFNSDK() {
		SsjjFNSDK.getInstance().init(this,
		 new SsjjFNInitListener() {
			
			@Override
			public void onSucceed() {
				// Only a successful init starts the version check and share setup, so neither runs
				// when init fails.
				checkUpdate();
				PhoneTools.CBUnity("InitFNSDKOKTip", "");
				InitShare();
			}

			@Override
			public void onFailed(String msg) {
				PhoneTools.CBUnity("InitFNSDKFailTip", "");
			}
		});
	}
	
	/*
	 * 设置Uid
	 */
	public void SetUid(String uid){
		mUid = uid;
	}
	
	/*
	 * 是否已登录
	 */
	public int IsLogin() {
		return mIsLogin;
	}
	
	/**
	* @Title: Login
	* @Description: 登录接口
	 */
	public void login() {
		// Runs on the caller's thread, unlike most SDK calls in this class; switchUser calls it
		// both from the UI thread and directly.
		SsjjFNSDK.getInstance().login(this);
	}
	
	/**
	* @Title: LogLoginFinish
	* @Description: 登录完成
	* @param @param userId    设定文件
	* @return void    返回类型
	 */
	public void LogLoginFinish(final String userId) {
		// Each logging call is posted to the UI thread so the SDK runs on the main thread whatever
		// thread the game calls from; the arguments are final so the Runnable can capture them.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNSDK.getInstance().logLoginFinish(userId);
			}
		});
	}
	
	/**
	* @Title: LogSelectServer
	* @Description: 选择服务器日志接口
	* @param @param roleLevel
	* @param @param roleName
	* @param @param serverId    设定文件
	* @return void    返回类型
	 */
	public void LogSelectServer(final String roleLevel, final String roleName, final String serverId) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNSDK.getInstance().logSelectServer(roleLevel, roleName, serverId);
				
			}
			
		});
		
	}
	
	/**
	* @Title: LogCreateRole
	* @Description: 创建角色接口
	 */
	public void LogCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
			}
		});
		
	}
	
	/**
	* @Title: LogEnterGame
	* @Description: 进入游戏接口
	 */
	public void LogEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
				
			}
		});

	}
	
	/**
	 * 角色升级
	 */
	public void LogRoleLevel(final String roleLevel, final String serverId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});
	}

	/**
	* @Title: pay
	* @Description: 支付接口
	 */
	public void pay(final String productName,final String productDesc, final String price,final String coinNum, final int rate,final String cpProductId,final String coinName,final String callbackInfo,final String serverId, final String roleName, final String roleId, final String level) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNProduct product = new SsjjFNProduct();
				// mUid comes from the last login callback or SetUid; before either it is null and
				// the product goes to the SDK without a uid.
				product.uid = mUid;
				product.productName = productName;
				product.productDesc = productDesc;
				product.price = price;
				product.productCount = coinNum;
				product.rate = rate;
				product.productId = cpProductId;
				product.coinName = coinName;
				product.callbackInfo = callbackInfo;
				product.serverId = serverId;
				product.roleName = roleName;
				product.roleId = roleId;
				product.level = level;
				// Payment results are not reported back to the game from here.
				SsjjFNSDK.getInstance().pay(UnityMainActivity.this, product, new SsjjFNPayListener(){

					@Override
					public void onSucceed() {
					}

					@Override
					public void onFailed(String msg) {
					}

					@Override
					public void onCancel() {
					}
				});
			}
		});
	}
	
	/**
	* @Title: AccountSetting
	* @Description: 显示账号设置
	 */
	public void showAccountSetting() {
		// Calls a named special function in the FN SDK with no parameters or callback, and runs on
		// the caller's thread rather than being posted to the UI thread.
		SsjjFNSpecial.getInstance().invoke(this, "4399SenselessAccountSetFunc", null, null);
	}
	
	/**
	* @Title: ShowBBS
	* @Description: 打开论坛
	 */
	public void showBBS() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Each show or hide call checks isSurportFunc first, so on a platform without that
				// feature the request is silently ignored.
				if (isSurportFunc(SsjjFNTag.FUNC_showBBS)) {
					SsjjFNSDK.getInstance().showBBS(UnityMainActivity.this);
				}
			}
		});
	}
	
	/**
	* @Title: showUserCenter
	* @Description: 展示用户中心
	 */
	public void showUserCenter() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showUserCenter)) {
					SsjjFNSDK.getInstance().showUserCenter(UnityMainActivity.this);
				}
			}
		});
	}
	
	/**
	* @Title: showGameCenter
	* @Description: 展示游戏中心
	 */
	public void showGameCenter() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showGameCenter)) {
					SsjjFNSDK.getInstance().showGameCenter(UnityMainActivity.this);
				}
			}
		});
	}
	
	public void showFloatBar() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showFloatBar)) {
					SsjjFNSDK.getInstance().showFloatBar(UnityMainActivity.this);
				}
			}
		});
	}
	
	public void hideFloatBar() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_hideFloatBar)) {
					SsjjFNSDK.getInstance().hideFloatBar(UnityMainActivity.this);
				}
			}
		});
	}
	
	/**
	* @Title: logout
	* @Description: 注销
	 */
	public void logout() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_logout)) {
					SsjjFNSDK.getInstance().logout(UnityMainActivity.this);
				}
			}
		});
	}
	
	/**
	 * 游戏内登录 或 切换账号
	 */
	public void switchUser() {
		// When not logged in, this goes straight to login. When logged in, it tries the SDK's
		// switch-user feature first, falls back to logout, whose callback clears the login state,
		// and only then to a plain login.
		if (mIsLogin == 1) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
						SsjjFNSDK.getInstance().switchUser(UnityMainActivity.this);	
					} else if (isSurportFunc(SsjjFNTag.FUNC_logout)) {
						SsjjFNSDK.getInstance().logout(UnityMainActivity.this);
					} else {
						login();
					}
				}
			});
		} else {
			login();
		}
	}
	/**
	 * 打开QQ群对话框
	 * @param groupKey：QQ群key
	 * @return
	 */
	public boolean joinQQGroup(String groupKey) {
		Intent intent = new Intent();
		// The group key is appended unencoded to the end of a fixed deep-link URI whose inner URL
		// is already percent-encoded.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// Any failure, such as no installed app handling the scheme, is reported to the caller
			// as false instead of being thrown.
			return false;
		}
	}
    /**
     * 打开外部浏览器
     * @param url
     */
    public void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Targets the stock browser component first; when that activity is missing, the catch
        // clears the component so the system picks any app that handles VIEW for the URL.
        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {//没有自带浏览器时交给其他浏览器
            startActivity(intent.setComponent(null));
        }
    }
	/**
	 * 群 对话
	 * @param groupNumber： 群号
	 * @return
	 */
	public boolean openQQGroupNative(String groupNumber) {
		Intent intent = new Intent();
		String urlTemplate = "mqqwpa://im/chat?chat_type=group&uin=replaceNumber&version=1";
		// Replaces the literal token "replaceNumber" in the template with the group number, for
		// example 12345 gives "...&uin=12345&version=1".
		String toContacterUri = urlTemplate.replace("replaceNumber", groupNumber);
		Log.i("openQQGroupNative", toContacterUri);
		intent.setData(Uri.parse(toContacterUri));
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	* @Title: releaseSDK
	* @Description: 释放SDK，并退出游戏
	 */
	public void releaseSDKAndExitApp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// finish() runs only after the SDK reports that its own exit work is done.
				SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
					@Override
					public void onCompleted() {
						finish();
					}
				});
			}
		});
	}
	
	// 重启应用
	public void reboot(){  
		try{                
			Context context = Config.context;
			PackageManager pm = context.getPackageManager();         
			Intent mainIntent = pm.getLaunchIntentForPackage(context.getPackageName());
			// FLAG_CANCEL_CURRENT replaces any pending intent already built from the same request,
			// so only the newest relaunch is scheduled.
			PendingIntent restartIntent = PendingIntent.getActivity(context, 0,mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);              
			//结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);   
			// The relaunch is scheduled 500 ms ahead with a wakeup alarm because the process kill
			// on the next line ends this code at once; without the alarm the app would simply
			// close.
			mgr.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + 500, restartIntent);
			android.os.Process.killProcess(android.os.Process.myPid());                
			System.exit(0);        
        }catch (Exception e){                
        	e.printStackTrace();        
        }

	}
	
	// 显示退出dialog
	public void showExitDialog() {
		// The platform dialog is used only when the SDK supports it; otherwise "exitSDKCB" tells
		// the game to handle the exit itself. Choosing Cancel in the platform dialog does nothing.
		if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {

						@Override
						public void onExit() {
							releaseSDKAndExitApp();
						}

						@Override
						public void onCancel() {
						}
					});
				}
			});
		} else {
			PhoneTools.CBUnity("exitSDKCB", "");
		}
	}
	
	/*
	 * 检查更新
	 */
	public void checkUpdate(){
		SsjjFNSDK.getInstance().checkAndUpdateVersion(this, mSsjjFNUpdateListener);
	}
	
	/**
	 * Every update outcome is reported under the single key "UpdateCB" with a status text. Two
	 * outcomes also act: a network error opens the system settings, and cancelling a forced update
	 * exits the app.
	 */
	public SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {
		
		@Override
		public void onNotSDCard() {
        	String msg = "未发现SD卡";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onNotNewVersion() {
			String msg = "未发现新版本";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onNormalUpdateLoading() {
			String msg = "普通更新加载中...";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onNetWorkError() {
			String msg = "检查更新网络错误";
			// Opens the settings screen before notifying the game, so the game gets the message
			// while the settings activity is being started.
			gotoNetworkSetting();
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onForceUpdateLoading() {
			String msg = "强制更新加载中...";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onException(String error) {
			String msg = "更新异常";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onCheckVersionFailure() {
			String msg = "检测版本失败";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onCancelNormalUpdate() {
			String msg = "用户取消普通更新";
			PhoneTools.CBUnity("UpdateCB", msg);
		}
		
		@Override
		public void onCancelForceUpdate() {
			String msg = "用户取消强制更新";
			PhoneTools.CBUnity("UpdateCB", msg);
			
			// A forced update that the user refuses ends the app through the SDK exit path.
			releaseSDKAndExitApp();
		}
	};
	
	public void GetDeviceInfo(){
		
		String operator   = PhoneTools.getOperator(_context);
		// 获取网络类型
		String networkType = "";
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; networkType then stays
		// empty and is reported as "2g" by the fallback below.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			networkType = info.getTypeName();
		}
		
		//MAC地址
		WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo wifiinfo= wifi.getConnectionInfo(); 
		String macAddress  = wifiinfo.getMacAddress();
		String weithAndHeight = PhoneTools.getWeithAndHeight(_context);
		
		String osVersion  = PhoneTools.getOSVersion();
		String phoneBrand = PhoneTools.getPhoneBrand();
		String phoneType  = PhoneTools.getPhoneType();
		String osName     = PhoneTools.getOSName();
		// Each empty field gets a fixed fallback so the joined string always has eight non-empty
		// fields and the game can split on "|" by position.
		if (operator.isEmpty()) {
			operator = "cmcc";
		}
		if (networkType.isEmpty()) {
			networkType = "2g";
		}
		
		if (macAddress.isEmpty()) {
			macAddress = "0";
		}
		
		if (weithAndHeight.isEmpty()) {
			weithAndHeight = "960*840";
		}
		if (osVersion.isEmpty()) {
			osVersion = "1.0";
		}
		if (phoneBrand.isEmpty()) {
			phoneBrand = "nil";
		}
		if (phoneType.isEmpty()) {
			phoneType = "nil";
		}
		if (osName.isEmpty()) {
			osName = "android";
		}
		
		// Field order is operator|network|mac|size|osVersion|brand|model|osName; for example, with
		// no network the second field is "2g".
		String deviceInfo = operator + "|" + networkType + "|" + macAddress + "|" + weithAndHeight + "|" + osVersion + "|" + phoneBrand + "|" + phoneType + "|" + osName;
		PhoneTools.CBUnity("ReceiveDeviceInfo", deviceInfo);
	}
	
	/*
	 * 获取设备ID
	 */
	public void getDeviceID(){
		PhoneTools.CBUnity("ReceiveDeviceID", PhoneTools.getDeviceID(_context));
	}
	
	public void getIMSI(){
		PhoneTools.CBUnity("ReceiveIMSI", PhoneTools.getIMSI(_context));
	}
	
	public void getOperator(){
		PhoneTools.CBUnity("ReceiveOperator", PhoneTools.getOperator(_context));
	}

	public void getNetWorkType(){
		String networkType = "";
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			networkType = info.getTypeName();
		}
		// Unlike GetDeviceInfo, no fallback is applied here, so the game receives an empty string
		// when no network is active.
		PhoneTools.CBUnity("GetNetWorkType", networkType);
	}
	
	public String getMacAddress(){
		WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo wifiInfo = wifi.getConnectionInfo(); 
		String macAddress  = wifiInfo.getMacAddress();
	    return macAddress;
	}
	
	public void getWeithAndHeight(){
		PhoneTools.CBUnity("ReceiveWeithAndHeight", PhoneTools.getWeithAndHeight(_context));
	}
	
	public void sdCardPath(){
		// Reports SAVE_PATH only when external storage is mounted, and an empty string otherwise.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			PhoneTools.CBUnity("ReceiveSdCardPath", "");
		} else {
			PhoneTools.CBUnity("ReceiveSdCardPath", SAVE_PATH);
		}
	}
	
	public void getMemory(){
		PhoneTools.CBUnity("ReceiveMemory", PhoneTools.getMemory(_context));
	}
	
	public void getAvailMemory(){
		PhoneTools.CBUnity("getAvailMemory", PhoneTools.getAvailMemory(_context));
	}
	
	public void getCPUCoreNums(){
		PhoneTools.CBUnity("getCPUCoreNums", PhoneTools.getCPUNumCores() +"");
	}
	
	public void getOSVersion(){
		PhoneTools.CBUnity("ReceiveOSVersion", PhoneTools.getOSVersion());
	}
	
	public void getPhoneBrand(){
		PhoneTools.CBUnity("ReceivePhoneBrand", PhoneTools.getPhoneBrand());
	}
	
	public void receiveBasePath(String basePath){
		// A slash is appended here, so callers pass the directory without a trailing separator;
		// SAVE_PATH + fileName in UpdateApk relies on it.
		SAVE_PATH = basePath + "/";
	}
	
	public void getPhoneType(){
		PhoneTools.CBUnity("ReceivePhoneType", PhoneTools.getPhoneType());
	}
	
	public void getOSName(){
		PhoneTools.CBUnity("ReceiveOSName", PhoneTools.getOSName());
	}
	
	public String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// Throws PackageManager.NameNotFoundException through the throws clause if the package
		// lookup fails.
		return packInfo.versionName;
	}

	//复制到粘贴板
	@SuppressWarnings("deprecation")
	public void CopyToClipboard(String str) throws Exception {
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(str);// 复制
	}

	/**
	* @Title: gotoNetworkSetting
	* @Description: 拉起网络设置
	 */
	public void gotoNetworkSetting() {
		// Above API 10 the general settings screen opens; on API 10 and below the wireless
		// settings screen opens instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
	
    public void reStart(){
        Config.Log("Unity", "reStart needRestart1");
        Intent intent = new Intent(this.getApplicationContext(), UnityMainActivity.class);
        Config.Log("Unity", "reStart needRestart2 " + intent);
        // Unlike reboot, this targets this activity class directly, uses a non-wakeup RTC alarm
        // 1.5 s ahead and only finishes the activity, so the process itself is left alive.
        PendingIntent restartIntent = PendingIntent.getActivity(this._context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Config.Log("Unity", "reStart needRestart3 " + restartIntent);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1500, restartIntent);
        Config.Log("Unity", "reStart needRestart4 " + restartIntent);
        finish();
    }
    
	private void toast(final String text) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				Toast.makeText(UnityMainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SsjjFNSDK.getInstance().onNewIntent(intent);
		// Lifecycle events are reported under "LifeCycleCB" as codes: 0 new intent, 1 activity
		// result, 2 start, 3 resume, 4 stop, 5 restart, 6 pause, 7 destroy.
		PhoneTools.CBUnity("LifeCycleCB", "0");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, intent);
		PhoneTools.CBUnity("LifeCycleCB", "1");
	}

	@Override
	protected void onStart() {
		super.onStart();
		SsjjFNSDK.getInstance().onStart();
		PhoneTools.CBUnity("LifeCycleCB", "2");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjFNSDK.getInstance().onResume();
		PhoneTools.CBUnity("LifeCycleCB", "3");
		// Receivers are registered on resume and unregistered in onPause, which ties battery and
		// Wi‑Fi updates to the foreground period.
		this.registerReceiver(wifiReceiver, wifiIntentFilter);
      	this.registerReceiver(batteryReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjFNSDK.getInstance().onStop();
		PhoneTools.CBUnity("LifeCycleCB", "4");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjFNSDK.getInstance().onRestart();
		PhoneTools.CBUnity("LifeCycleCB", "5");
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjFNSDK.getInstance().onPause();
		PhoneTools.CBUnity("LifeCycleCB", "6");
		// Unregistering keeps the receivers from firing while the activity is paused; power and
		// the Wi‑Fi cache keep their last values until the next resume.
		this.unregisterReceiver(wifiReceiver);
      	this.unregisterReceiver(batteryReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SsjjFNSDK.getInstance().onDestroy();
		// mIatVoice is created in onCreate, so the null check only matters if destruction happens
		// before that point.
		if(mIatVoice!=null){
			mIatVoice.onDestroy();
		}
		PhoneTools.CBUnity("LifeCycleCB", "7");
		
		// Share and location managers are released after the SDK and voice teardown; they are
		// created in onCreate and are assumed non-null here.
		mGpsMgr.Destory();
		mShareMgr.ReleaseShareSDK();
	}
	
	public float getPower(){
		// Returns the last computed percentage: 0 before any battery broadcast and -1 if the last
		// broadcast had an unusable level or scale.
		return power;
	}
	
	public void caculateWifi(){
		// Re-reads Wi‑Fi state only after an RSSI broadcast or on the first call; otherwise the
		// cached fields are returned unchanged.
		if(wifiChange){//wifi有变动
			wifiChange=false;
			ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        //wifi已连接
	        if (info.isConnected()) { 
	            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
	            //wifi信号正常
	            if (wifiinfo != null) {
	            	int Numberofbars = 5;
	                // Maps the RSSI into five buckets numbered 0 to 4, where 0 is the weakest
	                // signal.
	                wifistrength = WifiManager.calculateSignalLevel(wifiinfo.getRssi(),Numberofbars);//,[0-4]强度等级
	                wifispeed = wifiinfo.getLinkSpeed();//Mbps-兆比率：网络的通信能力
	                wifiunits ="Mbps";
	                wifissid =wifiinfo.getSSID();
	            }
	        } else {//wifi已断开
	        	// A disconnected Wi‑Fi zeroes strength and speed and clears the SSID, while
	        	// wifiunits keeps its previous value.
	        	wifistrength = 0;
	        	wifispeed = 0;
	        	wifissid = null;
	        }
		}
	}
	
	public int getWifiStrength(){
		// Refreshes the cache first, so the returned strength is current as of the latest RSSI
		// broadcast.
		caculateWifi();
		return wifistrength;
	}
	
	/*
	 * 开始GPS定位回调
	 */
	
	public void StartGps(){
		mGpsMgr.RegistLocationListener(this);
	}
	
	/*
	 * 停止GPS定位回调  
	 */
	public void StopGps(){
		mGpsMgr.UnRegistLocationListener(this);
		
	}
	/*
	 * 获取GPS信息
	 */
	public String GetGpsInfo(){
		return mGpsMgr.GetGpsInfo();
	}
	
	/*
	 * 获取附近的POI
	 */
	public String GetNearbyInfo(){
		return mGpsMgr.GetNearbyInfo();
	}
	
	/*
	 * 分享相关
	 */
	public void InitShare(){
		mShareMgr.InitShareSDK(this);
	}
	
	public void InitShareURL(String strParams){
		String[] rets = strParams.split(",");
		// strParams must hold at least seven comma-separated fields, which are passed in order;
		// any fields past the seventh are ignored.
		mShareMgr.InitShareURL(this, rets[0], rets[1], rets[2], rets[3], rets[4], rets[5], rets[6]);
		// The formed-photo share setup runs only after the share URLs are in place.
		mShareMgr.InitFormedPhotoShareSDK();
	}
	
	public void ShareLink(int shareSceneIndex, String title, String description, String url, String thumbPath){
		mShareMgr.ShareLink(shareSceneIndex, title, description, url, thumbPath);
	}
	
	public void SharePhoto(int shareSceneIndex, String imagePhoto){
		mShareMgr.SharePhoto(shareSceneIndex, imagePhoto);
	}
	
	public void ShareText(int shareSceneIndex,String shareText){
		mShareMgr.ShareText(shareSceneIndex,shareText);
	}
	
	/*
	 * 保存二维码图片到相册
	 */
	public void SaveQRCodeImageToGallery() {
		mShareMgr.saveImageToGallery(getApplicationContext());
	}
	
	public void CheckShareNeedRes(){
		mShareMgr.CheckShareNeedRes();
	}
	
	/**
	* @Title: FormedAndSharePho
	* @Description: 生成拼图并分享
	* @param @param modelIndex
	* @param @param headPho
	* @param @param huiZhangPho    设定文件
	* @return void    返回类型
	 */
	public void FormedAndSharePho(int modelIndex, String scoreNum, String scoreName, String rankName, String star, String headPho, String huiZhangPho){
		mShareMgr.FormedPhoto(modelIndex, scoreNum, scoreName, rankName, star, headPho, huiZhangPho);
	}
	
	/*
	 * 显示输入框，通过handler切到主线程
	 */
	public void showeditBox(String content, String strmaxlength, String strx, String stry) {
		// Parses the numeric arguments on the caller's thread, so a non-numeric string throws
		// NumberFormatException before anything is posted.
		Message tempMsg = new Message();
		tempMsg.what = 1;
		int x = Integer.parseInt(strx);
		int y = Integer.parseInt(stry);
		int maxlength = Integer.parseInt(strmaxlength);
		// Packs the text, maximum length and position into the message object; showeditBoxMessage
		// reads these fields back on the main thread to build the dialog.
		tempMsg.obj = new Cocos2dxEditBoxDialog.EditBoxMessage(content, 0, 1, 0, maxlength, x, y);
		// Posted through the handler instead of opening the dialog directly, so the dialog is
		// created on the main thread.
		handler.sendMessage(tempMsg);
	}
	
	private void showeditBoxMessage(Message msg) {
		Cocos2dxEditBoxDialog.EditBoxMessage editBoxMessage = (Cocos2dxEditBoxDialog.EditBoxMessage) msg.obj;
		// Only content, maxLength and position come from the message; the empty second text and
		// the other numeric options are fixed here.
		new Cocos2dxEditBoxDialog(this, editBoxMessage.content, "", 0, 1, 0, editBoxMessage.maxLength,
				editBoxMessage.posx, editBoxMessage.posy).show();
	}
	
	/*
	 * 异步加载文件
	 */
	public void loadFileAsync(String urlPath,String md5) {
		
		// 保留参数
		String type = "1";
		// The type argument is always "1" from this entry point.
		mDownLoadManager.startDownload(urlPath, md5, type);
		
	}
	
	public void shareText(String pic,String text) {
		
	}
	
	/*
	 * 分享图片
	 */
	public void shareImage(String url,String pic,String text,String content) {
		
	}
	
	public void shareIcon(String url,String pic,String text) {
		
	}
	
	//推送消息通知
	public void openMessage(String message) {
		SharedPreferences sharedata= getSharedPreferences(getPackageName(), MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedata.edit();
		edit.putString("content", message);
		
		edit.putLong("loginTime", System.currentTimeMillis());
		// commit() writes synchronously, so the stored message and timestamp are on disk before
		// EventManager.openMessage runs.
		edit.commit();
		EventManager.openMessage(this);
	}
	
  //设置日志文件路径
	public void SetLogPath(String path, String fileName) {
		// Appends the separator so the path can be joined directly with a file name; callers pass
		// the directory without a trailing slash.
		Config.persistentDataPath = path + "/";
		Config.name = fileName;
	}
	
//	Apk下载更新
	public void UpdateApk(String versionUrl, String fileName) {
		Config.url = versionUrl;
		// Config.downLocalPath is set here and read back by setupApk, so setupApk finds a file
		// only after UpdateApk has run and the download has finished.
		Config.downLocalPath = SAVE_PATH + fileName;
		_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UpdateApkManager mgr = new UpdateApkManager();
				// The update manager is built on the UI thread and reads its URL and target path
				// from Config, which is why both are set first.
				mgr.checkUpdate();
			}
		});
	}
	
	  //    安装apk文件
	public void setupApk() {
		File apkfile = new File(Config.downLocalPath);
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
			_context.startActivity(i);
		}
	}
	
	
	public void initVoice() {
		mIatVoice = new IatVoice();
		// The recorder is created during onCreate; the voice methods below check for null so they
		// do nothing if it was never created.
		mIatVoice.onCreate(this);
	}
	
	public void stopTalk() throws IOException {
		if(mIatVoice!=null){
			mIatVoice.stopTalk();
		}
	}
	
	public void startToRecordVoice(){
		if(mIatVoice!=null){
			mIatVoice.StartToRecordVoice();
		}
	}
	
	public void playRecordVoice(String voicePath){
		if(mIatVoice!=null){
			mIatVoice.playMusic(voicePath);
		}
	}
	/**
	 * 释放播放资源
	 */
	public void releaseSoundResource(){
		if(mIatVoice!=null){
			mIatVoice.ReleaseSoundResource();
		}
	}
	/**
	 * 
	* @Title: setVoice 
	* @param duration
	* @return void 返回类型
	 */
	public void setVoice(int duration){
		if(mIatVoice!=null){
			mIatVoice.setVoice(duration);
		}
	}
	
	public void openJavaDebug(String debug){
		// Any value other than exactly "true" turns Java debug logging off.
		Config.isDebug = "true".equals(debug);
	}
	
	public void showTip(final String msg) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				Toast.makeText(Config.context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public void showAlert(final String msg,final String type) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(Config.context);
				builder.setTitle("提示");
				builder.setMessage(msg);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The type given by the caller is echoed back under "ShowAlertCB" only
						// when the user presses the button, so the game can tell which alert was
						// confirmed.
						PhoneTools.CBUnity("ShowAlertCB", type);
					}
				});
				builder.show();
			}
		});
	}
	/**
	 * 显示进度条
	 */
	public void  showProgress (final String percent) {
		runOnUiThread(new Thread() {
            @Override
            public void run() {
            }
            
        });
	}
	
	/**
	 * 获取渠道
	 * @return 渠道
	 */
	public String GetChannel() {
		return FNInfo.getSYChannel();
	}

	
	/**
	 * 复制assests下文件到指定目录
	 * 
	 * @param assetPath
	 *            ：assests目录 下的文件地址
	 * @param destPath
	 *            ：目标文件地址
	 */
	public void copyFileOrFolder(String assetPath, String destPath, boolean isReplace) {

		// The counter is reset on the caller's thread before the copy starts, so a getCurrentCount
		// call made right after this returns 0 and not a stale total.
		PhoneTools.currentCount = 0;
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() { // 在run()方法中注入要执行的操作

				// Runs on a new background thread, so this method returns at once; the game polls
				// getCurrentCount while the copy runs.
				PhoneTools.copyFileOrFolder(assetPath, destPath, isReplace);
			}
		});
		myThread.start(); // 启动线程

	}

	public long getCurrentCount() {
		return PhoneTools.currentCount;
	}

	
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 是否为闪光灯亮起
	private boolean isLight = false;
	// 灯亮着时占用的摄像头，关灯时释放
	private Camera camera;

	/**
	 * Both fields are filled at construction time, before onCreate runs VoiceChannelManager.Init,
	 * so voiChannelAPI holds whatever the singleton's field referenced at that moment.
	 */
	private VoiceChannelManager voiceChannelMgr = VoiceChannelManager.getInstance();
	private VoiChannelAPI voiChannelAPI = voiceChannelMgr.voiChannelAPI;

	/**
	 * 切换闪光灯开关
	 * 
	 * @param n
	 *            表示打开哪一个摄像头的闪光灯
	 */
	public void passGuanLight(int n) {
		Config.Log("passGuanLight Start:" + n);
		// A camera is opened only when the torch is off; when it is already on, the camera held
		// from the previous call is reused and n is ignored.
		if (!isLight) camera = Camera.open(n);
		Config.Log("passGuanLight："+n+"->"+camera.toString());
		if (null != camera) {
			Camera.Parameters parameters = camera.getParameters();
			if (isLight) {//如果是灯亮起
				Config.Log("passGuanLight Close:");
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			} else {
				Config.Log("passGuanLight OPen:");
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			}
			camera.setParameters(parameters);
			// The flag flips after the parameters are applied; the camera is then released only
			// when the torch has just been turned off.
			isLight = !isLight;
			if (!isLight) camera.release();
		}
	}



	/************** 根据文件名打开图库选择图片 ******************/
	public void OpenPhoto(String fileName){
		// The target file name is passed through a static field that PhotoShot reads, so it must
		// be set before the activity is started.
		PhotoShot.FILE_PATH = fileName;
		openPhotoView("openPhoto");
	}
	/************** 根据文件名打开照相机 ******************/
	public void OpenCamera(String fileName){
		PhotoShot.FILE_PATH = fileName;
		openPhotoView("openCamera");
	}
	
	
	
	
	//	打开图库界面
	private void openPhotoView(String type) {
		Intent intent = new Intent(_context, PhotoShot.class);
		// CLEAR_TOP brings an existing PhotoShot instance to the top instead of stacking a second
		// one above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", type);
		startActivity(intent);
	}
	

	/**
	 * @param userID    用户ID  
	 * @param nickname    用户昵称
	 * @return 无
	 * 设置登陆所需的信息
	 */
	public void setLoginInfo(String userID,String nickname) {
		voiceChannelMgr.setLoginInfo(userID, nickname);
	}

	/**
	 * 加入指定channel
	 * @param channel 指定channel
	 * @return
	 */
	public void joinChannel(final String channel) {
		// Joining goes through the manager wrapper, while the calls below use the voice channel
		// API object directly.
		voiceChannelMgr.joinChannel(channel);
	}
	
	/**
	 * 退出某个 channel 
	 * @return
	 */
	public void exitChannel() {
		voiChannelAPI.exitChannel();
	}
	
	/**
	 * 开始讲话
	 * @return
	 */
	public void startTalking() {
		voiChannelAPI.startTalking();
	}
	
	/**
	 * 停止讲话
	 * @return
	 */
	public void stopTalking() {
		voiChannelAPI.stopTalking();
	}

	/**
	 * 踢人/踢出频道
	 */
	public void kickMember(final String userID) {
		voiChannelAPI.kickMember(userID);
	}
	
	/**
	 * 选取特定用户不禁音
	 * @param userID 特定用户ID
	 * @return
	 */
	public void unsilence(final String userID) {
		voiChannelAPI.unsilence(userID);
	}
	
	/**
	 * 选取特定用户禁音
	 * @param userID 特定用户ID
	 * @return
	 */
	public void silence(final String userID) {
		voiChannelAPI.silence(userID);
	}
	
	/**
	 * 禁言频道
	 * @return
	 */
	public void mute() {
		voiChannelAPI.mute();
	}

	/**
	 * 允许频道所有人说话 
	 * @return
	 */
	public void restore() {
		voiChannelAPI.restore();
	}
	
	/**
	 * 授予频道管理员权限
	 * @param userID 提权用户
	 * @return
	 */
	public void elevate(final String userID) {
		voiChannelAPI.elevate(userID);
	}

	/**
	 * 撤销频道管理员权限
	 */
	public void demote(final String userID) {
		voiChannelAPI.demote(userID);
	}

	/**
	 * setChannelTalkMode : 设置频道讲话模式
	 * @param talkModeStr TalkMode 枚举名
	 */
	public void setChannelTalkMode(final String talkModeStr) {
		// The string must match a TalkMode constant name exactly; otherwise valueOf throws
		// IllegalArgumentException and the mode is not changed.
		TalkMode tm=TalkMode.valueOf(talkModeStr);
		voiChannelAPI.setChannelTalkMode(tm);
	}
	
	/**
	 * 退出
	 * @return
	 */
	public void exit() {
		voiChannelAPI.exit();
	}
	
	/**
	 * 设置这台设备接受推送消息的别名
	 * @param alias 字符串 表示消息推送身份
	 * @return
	 */
	public void setAlias(String alias, String category) {
		// The push calls below pass _context, which is set in onCreate, so they are meant to be
		// called only after the activity has been created.
		MiPushClient.setAlias(_context, alias, category);
	}
	
	/**
	 * 撤销别名
	 * @param alias 字符串 表示消息推送身份
	 * @return
	 */
	public void unsetAlias (String alias, String category) {
		MiPushClient.unsetAlias(_context, alias, category);
	}
	
	/**
	 * 设置此设备订阅的topic，信息推送端向topic推送信息时，此设备可以接收到
	 * @param topic 表示消息主题名称
	 * @return
	 */
	public void subscribe(String topic, String category) {
		MiPushClient.subscribe(_context, topic, category);
	}
	
	/**
	 * 取消此设备订阅的topic
	 * @param topic 表示消息主题名称
	 * @return
	 */
	public void unsubscribe(String topic, String category) {
		MiPushClient.unsubscribe(_context, topic, category);
	}
	
	/**
	 * 暂停消息推送
	 * @return
	 */
	public void pausePush(String category) {
		MiPushClient.pausePush(_context, category);
	}
	
	/**
	 * 恢复消息推送
	 * @return
	 */
	public void resumePush(String category) {
		MiPushClient.resumePush(_context, category);
	}
	
	/**
	 * 设置接收到消息的时间区间
	 * @param startHour  整数型 表示开始时间的小时 范围是0-23
	 * @param startMin  整数型 表示开始时间的分 范围是0-59
	 * @param endHour  整数型 表示结束时间的小时 范围是0-23
	 * @param endMin   整数型 表示结束时间的分 范围是0-59
	 * @return
	 */
	public void setAcceptTime(int startHour, int startMin, int endHour, int endMin, String category) {
		// Per its documentation, hours range 0 to 23 and minutes 0 to 59; the values are passed
		// through without checks.
		MiPushClient.setAcceptTime(_context, startHour, startMin, endHour, endMin, category);
	}
	
	/**
	* 获取设置过的所有alias列表
	* @return 以字符串为元素的列表
	*/
	public List<String> getAllAlias() {
		return MiPushClient.getAllAlias(_context);
	}

	/**
	* 获取设置过的所有topic列表
	* @return 以字符串为元素的列表
	*/
	public List<String> getAllTopic() {
		return MiPushClient.getAllTopic(_context);
	}

	/**
	* 上报消息点击事件
	* @param message 收到的消息ID
	* @return
	*/
	public void reportMessageClicked(String message) {
		MiPushClient.reportMessageClicked(_context, message);
	}

	/**
	* 清除通知栏消息
	* @return
	*/
	public void clearNotification() {
		MiPushClient.clearNotification(_context);
	}

	/**
	* 清除通知栏指定消息
	* @param id 指定的消息Id
	* @return
	*/
	public void clearNotification(int id) {
		// This overload clears one notification by id, while the no-argument version above clears
		// all of them.
		MiPushClient.clearNotification(_context, id);
	}

	/**
	* 设置本地推送通知类型
	* @param mode 表示通知的模式
	* @return
	*/
	public void setLocalNotificationType(int mode) {
		MiPushClient.setLocalNotificationType(_context, mode);
	}

	/**
	* 清除设置过的所有本地推送通知类型
	* @return
	*/
	public void clearLocalNotificationType() {
		MiPushClient.clearLocalNotificationType(_context);
	}

	
	/**
	* 获取regId
	* @return String regId: 应用注册到MiPush服务器的regid
	*/
	public String getRegId() {
		return MiPushClient.getRegId(_context);
	}

}
