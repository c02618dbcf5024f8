/*
 * Static wrapper around the Umeng MobclickAgent that reports page views and events. Each page is
 * named by the fully qualified class name of the activity or fragment, and each event by the
 * simple class name of an object. The page and event calls catch and print exceptions, so errors
 * raised inside their try blocks do not propagate to the caller's lifecycle code. Two static flags
 * gate debug logging and a local record of events.
 */
package com.pelvofen.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

@Instrumented
public final class Analytics {
	
	/**
	 * log控制
	 */
	static private boolean debugEnabled = false;
	
	/**
	 * event控制开关
	 */
	static private boolean eventEnabled = false;
	
	/**
	 * 手动刷新缓存内统计信息
	 * @param context
	 */
	static public void flushLogs(Context context) {
		MobclickAgent.flush(context);
	}
	
	/**
	 * 记录onresume访问
	 * @param context
	 */
	static public void onResume(Context context) {
		if (debugEnabled) {
			Log.d("Analytics", context.getClass().getName());
		}
		// For FragmentActivity hosts, activity duration tracking is switched off, leaving page
		// timing to the onPageStart and onPageEnd pairs.
		if (context instanceof FragmentActivity) {
			MobclickAgent.openActivityDurationTrack(false);
		}
		try {
			MobclickAgent.onPageStart(context.getClass().getName());
			MobclickAgent.onResume(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录onpause访问
	 * @param context
	 */
	static public void onPause(Context context) {
		try {
			// The page name must match the one passed to onPageStart in onResume, which holds
			// because both use the fully qualified class name.
			MobclickAgent.onPageEnd(context.getClass().getName());
			MobclickAgent.onPause(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录fragment onResume访问
	 * @param fragment
	 */
	static public void onFragmentResume(Fragment fragment) {
		if (debugEnabled) {
			Log.d("Analytics", fragment.getClass().getName());
		}
		try {
			MobclickAgent.onPageStart(fragment.getClass().getName());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录fragment onpause访问
	 * @param fragment
	 */
	static public void onFragmentPause(Fragment fragment) {
		try {
			MobclickAgent.onPageEnd(fragment.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录onEvent事件
	 * @param context
	 * @param object
	 */
	static public void onEvent(Context context, Object object) {
		try {
			// An object of class ShareClicked, for example, is reported as event "ShareClicked"; a
			// null object throws here and is caught below.
			String event = object.getClass().getSimpleName();
			if (debugEnabled) {
				Log.d("Analytics_event", event);
			}
			if (eventEnabled) {
				SharedPreferences sp = context.getSharedPreferences("event_file", Context.MODE_PRIVATE);
				sp.edit().putString(event, event+";"+event+";;0");
			}
			MobclickAgent.onEvent(context, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
