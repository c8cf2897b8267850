/*
 * Shows a status-bar notification when a scheduled broadcast arrives, unless this app's task is
 * already in front. For the timed event types, onReceive first checks the current local time
 * against the hour, minute and date stored in the intent extras. It drops the broadcast when they
 * don't match. A broadcast of the NoLoginEvent type skips all time checks and notifies at once.
 */
package com.zalnefen.union.message;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jingmo.mqdzz.R;
import com.zalnefen.union.UnityMainActivity;

import java.util.Calendar;
import java.util.List;

public class EventReceiver extends BroadcastReceiver {
	
	public static final String ACTION_EVENT_ALARM = "com.zidan.sy4399.message.ACTION_EVENT_ALARM";
	
	
	/**
	 * Asks for the single most recent running task and compares its top activity's package with
	 * this app's package.
	 */
	protected boolean isTopActivity(Context ct)
	{    
		
	    String packageName =ct.getPackageName();
	    
	    ActivityManager activityManager = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE );       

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
	
	private void notification(int id,Context ct,String title,String content){
		
		// No notification is shown while the user is already in the app.
		if(this.isTopActivity(ct))
			return ;
		
		        NotificationManager manager = (NotificationManager)ct.getSystemService(Context.NOTIFICATION_SERVICE);
		        
		       Notification notification=new Notification(R.drawable.app_icon,
		                content,System.currentTimeMillis());//在Statusbar上显示的提示文字
		        notification.defaults = Notification.DEFAULT_ALL; // 设置默认声音和震动
		        notification.extras.putString(Notification.EXTRA_TITLE, title);
		        notification.extras.putString(Notification.EXTRA_TEXT, content);
		        // Assigning the flag replaces all earlier flags, so the only flag left is the one
		        // that makes a tap dismiss the notification.
		        notification.flags = Notification.FLAG_AUTO_CANCEL;

				Intent intent = new Intent(ct, UnityMainActivity.class); // 点击该通知后要跳转的Activity
			     // Reuses an existing main activity instead of stacking a new one on top.
			     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			     notification.contentIntent = PendingIntent.getActivity(ct.getApplicationContext(), 0, intent, 0);
		        // A later broadcast with the same id replaces this notification instead of adding
		        // a new one.
		        manager.notify(id, notification);
		        
		
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent){
		
		System.out.println("TestTime "+intent.getAction());
		// A missing type reads as 0.
		int eventtype=intent.getIntExtra("type", 0);
		///////如果是注册闹钟的话，则进行时间校验
		if (eventtype!=EventManager.NoLoginEvent){
			
			
			///////////////////////
			long time=System.currentTimeMillis();
			Calendar mCalendar=Calendar.getInstance();
			mCalendar.setTimeInMillis(time);
			
			if (eventtype==EventManager.EveryDayEvent){
				System.out.println("TestTime "+intent.getIntExtra("hour", 0)+" "+mCalendar.get(Calendar.HOUR_OF_DAY)+" "+intent.getIntExtra("min", 0)+" "+mCalendar.get(Calendar.MINUTE));
			}
			
			// Both times are in minutes since midnight. A stored 20:30 gives 1230. At 20:34 the
			// gap is 4, so the broadcast passes. At 20:36 the gap is 6, so it is dropped. The
			// window doesn't wrap around midnight: 23:58 against 00:01 gives a gap of 1437, which
			// is rejected.
			int time1=intent.getIntExtra("hour", 0)*60+intent.getIntExtra("min", 0);
			int time2=mCalendar.get(Calendar.HOUR_OF_DAY)*60+mCalendar.get(Calendar.MINUTE);
			if (Math.abs(time1-time2)>5){
				return;
			}
			
			/////检查是否是一次时间
			if (eventtype==EventManager.OnceEvent){
				// Calendar.MONTH starts at 0, so adding 1 lets it match a stored month of 1 to 12.
				if (intent.getIntExtra("month", 0)!=mCalendar.get(Calendar.MONTH)+1 || 
					intent.getIntExtra("day", 0)!=mCalendar.get(Calendar.DAY_OF_MONTH))
				return;
			}else if (eventtype==EventManager.WeekEvent){
				///时间校验
				if (intent.getIntExtra("day", 0)+1!=mCalendar.get(Calendar.DAY_OF_WEEK))
					return;
			}
		
		}
		
		///////////////////////
		
		this.notification(intent.getIntExtra("id", 0),context, intent.getStringExtra("title"), intent.getStringExtra("content"));
	}
}
