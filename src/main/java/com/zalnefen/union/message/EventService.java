/*
 * Runs a background loop from creation until destruction. Every 20 seconds it posts a notification
 * whose text says whether this app's task is in front. The notification always uses id 0, so each
 * new post replaces the last one, and tapping it opens the main activity with the content, number
 * and date extras. The service can't be bound, because onBind returns null.
 */
package com.zalnefen.union.message;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jingmo.mqdzz.R;
import com.zalnefen.union.UnityMainActivity;

import java.util.List;

public class EventService extends Service{
	
	private NotificationManager manager;
	 private Notification notification;
	 private PendingIntent pi;
	 private EventThread myThread;
	 /**
	  * Loop condition for EventThread. onDestroy clears it, but the loop only checks it after
	  * waking up, so one more notification can follow the destroy.
	  */
	 private boolean flag=true;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent,int startId){
		System.out.println("TestEVENT_onstart()");
		super.onStart(intent, startId);
	}
	@Override
	public void onCreate(){
		System.out.println("TestEVENT_oncreate()");
		super.onCreate();
		(myThread = new EventThread()).start();
	}
	@Override
	public void onDestroy(){
		flag=false;
		System.out.println("TestEVENT_ondestory()");
		super.onDestroy();
	}
	
	///////////////////
	
	protected boolean isTopActivity()
	{    
	    
	    String packageName =getPackageName();
	    
	    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE );       

	    	List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
	   if (tasksInfo.size() > 0)
	   {      
	    System.out.println("---------------包名-----------" + tasksInfo.get(0).topActivity.getPackageName());
	    //找到当前最上层的应用
	    if (packageName.equals(tasksInfo.get(0).topActivity .getPackageName()))
	    {
	      return true;
	        
	    }
	}
	  return false;
	}
	
	/**
	 * Rebuilds the notification and its PendingIntent on every call, and overwrites the manager,
	 * notification and pi fields each time.
	 */
	private void notification(String content,String number,String date)
	{
	        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);//通知管理
	        notification=new Notification(R.drawable.app_icon,//通知图标
	                content,System.currentTimeMillis());//在Statusbar上显示的提示文字
	        notification.defaults = Notification.DEFAULT_ALL; // 设置默认声音和震动
	        notification.extras.putString(Notification.EXTRA_TEXT, content);
	        notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent intent = new Intent(getApplicationContext(), UnityMainActivity.class); // 点击该通知后要跳转的Activity
			intent.putExtra("content", content);
			intent.putExtra("number", number);
			intent.putExtra("date", date);
		    // Request code 0 with no flags. The extras here ride on the PendingIntent for the same
		    // component.
		    pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
		    notification.contentIntent = pi;
	        manager.notify(0, notification);
	}
	
	private class EventThread extends Thread{
		@Override
		public void run(){
			while(flag){
				System.out.println("发送请求");
				try {
					// An interrupt is only printed. The loop goes on and posts right away.
					Thread.sleep(20000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String content="on back";
				// The content text reports whether this app is in front.
				if (isTopActivity()){
					content="on front";
				}
				
				// Fixed values, sent with every notification.
				String date="30";
				String number="1";
				notification(content,number,date);
			}
		}
	}
	
}
