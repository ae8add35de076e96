/*
 * Base activity that registers itself with the shared activity stack through its lifecycle. On
 * resume it calls refreshSkin when the global skin settings differ from the last ones it saw. It
 * also routes activity results to per-launch listeners: launchForResult stores each listener in a
 * sparse array under a new request code, and onActivityResult looks that code up, calls the
 * listener once and removes it.
 */
package com.yr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.skin.SkinSettings;

import java.util.List;

public class BaseActivity extends Activity {
	private static ActivityStack activityStack = ActivityStack.getInstance();
	/**
	 * Set in onCreate, so it is null before that.
	 */
	public Logger pageLogger;

	/**
	 * 获取当前前台activity
	 * 
	 * @return
	 */
	public static Activity getCurrentActivity() {
		return activityStack.getForegroundActivity();
	}

	public static List getActivityList() {
		return activityStack.getActivities();
	}

	/**
	 * finish所有
	 */
	public static void finishAllActivities() {
		activityStack.finishAllActivities();
	}

	/**
	 * 获取程序进入后台Action标识
	 */
	public static String getBackgroundFlagAction() {
		return activityStack.getBackgroundFlagAction();
	}

	// Life cycle --
	@Override
	public final void finish() {
		// Removes this activity from the stack as soon as finish is called, so getActivityList
		// stops listing it at once; the later removal in onDestroy then finds nothing to remove.
		super.finish();
		activityStack.removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results whose request code has no stored listener, such as activities started outside
		// launchForResult, are ignored.
		Object listener = resultCallbacks.get(requestCode);
		ActivityResultListener result;
		if (listener != null && (listener instanceof ActivityResultListener)) {
			result = (ActivityResultListener) listener;
			result.onActivityResult(resultCode, intent);
			// Removed after the call, so each listener fires at most once.
			resultCallbacks.remove(requestCode);
		}
	}

	@Override
	public void onBackPressed() {
		// Subclasses return true from shouldInterceptBack to consume the back press.
		if (!shouldInterceptBack())
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.addActivity(this);
		pageLogger = new Logger(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityStack.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityStack.onActivityPaused(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityStack.setForegroundActivity(this);
		SkinSettings skin = SkinManager.getSkinSettings();
		boolean skinChanged = false;
		// Trace: on the first resume with settings present, the second branch stores them and
		// calls refreshSkin; on later resumes a refresh happens only when isSameSkin reports a
		// difference.
		if (currentSkin == null && skin == null) {
			skinChanged = false;
		} else if (currentSkin == null) {// && skin != null
			currentSkin = skin;
			skinChanged = true;
		} else {// (currentSkin != null)
			if (!currentSkin.isSameSkin(skin)) {
				currentSkin = skin;
				skinChanged = true;
			}
		}
		if (skinChanged) {
			pageLogger.d("skin has been changed, need refresh activity");
			refreshSkin();
		}
	}

	/**
	 * 当前的皮肤设置
	 */
	protected SkinSettings currentSkin = null;

	/**
	 * skin发生变化时，刷新当前activity, 需要子类实现此方法
	 */

	protected void refreshSkin() {
	}

	@SuppressWarnings("rawtypes")
	private SparseArray resultCallbacks = new SparseArray();
	/**
	 * Counts up from 0 for each activity instance: the first listener gets code 0, the next gets
	 * 1, and codes are never reused.
	 */
	private int nextRequestCode = 0;

	protected boolean shouldInterceptBack() {
		return false;
	}

	public final void launch(Intent intent) {
		this.launchForResult(intent, null);
	}

	/**
	 * 带监听反馈的启动
	 * 
	 * @param intent
	 * @param listener
	 */
	public final void launchForResult(Intent intent, ActivityResultListener listener) {
		// Without a listener this is a plain start, and no request code is taken.
		if (listener == null) {
			startActivity(intent);
		} else {
			int requestCode = nextRequestCode++;
			resultCallbacks.append(requestCode, listener);
			startActivityForResult(intent, requestCode);
		}
	}

	public final void launchClassForResult(Class cls, ActivityResultListener listener) {
		// Built with an explicit target class on the application context.
		Intent intent = new Intent(getApplicationContext(), cls);
		launchForResult(intent, listener);
	}
}
