/*
 * Sets up the app's process-wide services when it starts and builds a diagnostic text describing
 * the app's state. onCreate stores the singleton, tunes the VM heap, then brings up config,
 * storage paths, push, logging sinks, cookies, skins, login, alarms and keywords in sequence,
 * registers for connectivity changes and a background-flag broadcast, and starts a flush thread.
 * update re-reads network state on each connectivity notification and reloads keywords once the
 * network is available. buildReportInfo reads the activity list and login state to describe the
 * current session.
 */
package com.yr.smblog;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yr.activity.BaseActivity;
import com.yr.log.ChannelSink;
import com.yr.log.Logger;
import com.yr.log.MapEvent;
import com.yr.log.StatisticsSink;
import com.yr.log.flush.FlushEvent;
import com.yr.log.flush.FlushType;
import com.yr.net.ConnectionNotifier;
import com.yr.net.CookieParser;
import com.yr.net.NetworkUtils;
import com.yr.util.AppContext;
import com.yr.util.PrefUtil;
import com.yr.util.PushManager;
import com.yr.util.StringUtils;
import com.yr.login.LoginConfig;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.logger.ReportLogService;
import com.yr.smblog.rssdata.MblogAnimationActivity;
import com.yr.smblog.setting.AlarmScheduler;
import com.yr.storage.ReportPaths;

import dalvik.system.VMRuntime;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmblogApplication extends Application implements Observer{
	/**
	 * Assigned only in onCreate, so getInstance returns null before the application object is
	 * created.
	 */
	private static SmblogApplication instance = null;
	Logger logger = new Logger("SmblogApplication");
	/**
	 * Stays empty until onCreate stamps it, so a report built earlier shows "App_Created_Time();
	 * ".
	 */
	private String createdTime = "";
	private BroadcastReceiver receiver = new BackgroundReceiver(this);

	public static synchronized SmblogApplication getInstance() {
		return SmblogApplication.instance;
	}

	/**
	 * Output shape, for one MblogAnimationActivity and no login: "extra_info=App_Created_Time(t0);
	 * Acitivity_Created_Time(t1); Acitivity_List(class X; ); User_Info(null)".
	 */
	final String buildReportInfo() {
		String report_Info = "";

		String commonInfo = "extra_info=" +
				"App_Created_Time(" + createdTime + "); ";

		String activityListStr = "Acitivity_List(";
		for(int i = 0; i < BaseActivity.getActivityList().size(); i++) {
			activityListStr += BaseActivity.getActivityList().get(i).getClass() + "; ";

			// Creation times are appended to the common part, ahead of the activity list
			if(BaseActivity.getActivityList().get(i) instanceof MblogAnimationActivity) {
				commonInfo += "Acitivity_Created_Time(" +
						((MblogAnimationActivity)BaseActivity.getActivityList().get(i)).getCreatedTime() +
						"); ";
			}
		}
		activityListStr += "); ";

		report_Info = commonInfo + activityListStr;

		String userInfos = "User_Info(";

		// Each platform whose object stays empty because it is unavailable is dropped, so a
		// logged-in user with no available platforms yields "User_Info([])".
		if(LoginManager.isLoggedIn() == true) {
			JSONArray jsonArray = new JSONArray();
			for(LoginPlatform platform : LoginPlatform.values()) {
				JSONObject jsonObject = new JSONObject();

				// YUNYUN reports only its code and the current uid; every other platform also adds
				// its nickname.
				if(platform == LoginPlatform.YUNYUN) {
					if(LoginManager.isPlatformAvailable(LoginPlatform.YUNYUN)) {
						try {
							jsonObject.put("blog_type", String.valueOf(platform.getCode()));
							jsonObject.put("user_id", "" + LoginManager.getCurrentUid());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					if(LoginManager.isPlatformAvailable(platform)) {
						try {
							jsonObject.put("blog_type", String.valueOf(platform.getCode()));
							jsonObject.put("user_id", LoginManager.getUid(platform));
							jsonObject.put("user_name", LoginManager.getNickname(platform));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} 

				if(jsonObject.length() != 0) {
					jsonArray.put(jsonObject);
				}
			}

			userInfos += jsonArray.toString();
		}  else {
			userInfos += "null";
		}

		userInfos += ")";


		report_Info += userInfos;

		return report_Info;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because the resource lookup further down reads the static instance field
		// directly.
		instance = this;

		// Target utilization 0.75 and a 6 MB (6 * 1024 * 1024 bytes) minimum heap.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

		VMRuntime.getRuntime().setMinimumHeapSize(6 * 1024 * 1024);

		createdTime = StringUtils.getCurrentTimeString();

		final boolean crashHandlerEnable = AppConfig.isCrashHandlerEnabled();

		final ProductIdProvider productIdProvider = new ProductIdProvider(this);

		final String appVersion = AppConfig.getAppVersion(this);

		// Set before the log sinks below ask ReportPaths for their log and behaviour directories.
		ReportPaths.setRootDir("weiboreader");

		AppContext.init(this);

		PrefUtil.init(this);

		PushManager.getInstance().init(this, productIdProvider, crashHandlerEnable, appVersion);

		NetworkUtils.updateNetworkState(this);

		if (AppConfig.isStatisticsLogEnabled()) {
			Logger.post(new StatisticsSink());
		}

		if (AppConfig.isFileLoggerEnabled()) {
			Logger.post(new ChannelSink(ReportPaths.getLogDir()));
		}

		if (AppConfig.isBehaviourLogEnabled()) {
			Map<String, String> eventHeader = new HashMap<String, String>();
			// The behaviour log starts with an empty header map.
			Logger.post(new MapEvent(ReportPaths.getBehaviourReportDir(), eventHeader));
		}

		// Starts the report service with message type 1.
		startService(new Intent(this, ReportLogService.class).putExtra("msg_type", 1));

		logger.debug("init()");

		// A cookie setup failure is printed and startup continues without it.
		try {
			CookieParser.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Resources resources = SmblogApplication.instance.getResources();

		// Register the six skins: name and id string resources with a shared overlay color
		SkinManager.addSkin(resources.getString(R.string.skin_name_0),
				resources.getString(R.string.skin_label_0),
				resources.getColor(R.color.half_transparent));
		SkinManager.addSkin(resources.getString(R.string.skin_name_1),
				resources.getString(R.string.skin_label_1),
				resources.getColor(R.color.half_transparent));
		SkinManager.addSkin(resources.getString(R.string.skin_name_2),
				resources.getString(R.string.skin_label_2),
				resources.getColor(R.color.half_transparent));
		SkinManager.addSkin(resources.getString(R.string.skin_name_3),
				resources.getString(R.string.skin_label_3),
				resources.getColor(R.color.half_transparent));
		SkinManager.addSkin(resources.getString(R.string.skin_name_4),
				resources.getString(R.string.skin_label_4),
				resources.getColor(R.color.half_transparent));
		SkinManager.addSkin(resources.getString(R.string.skin_name_5),
				resources.getString(R.string.skin_label_5),
				resources.getColor(R.color.half_transparent));

		LoginConfig config = new LoginConfig(
				AppConfig.getLoginScheme(),
				AppConfig.getLoginHost(),
				AppConfig.getLoginPort(),
				AppConfig.getRefl(),
				AppConfig.getLoginChannel(),
				"Login.php",
				"MobOAuth.php",
				"Register.php",
				AppConfig.getShareHost(),
				AppConfig.getSharePort());

		// Logs in with an empty raw HashMap, the config above and the string "1".
		LoginManager.init(new HashMap(), config, "1");

		AlarmScheduler.scheduleHourlyAlarm();

		KeywordManager.getInstance().loadIfEmpty();

		logger.debug("requestGlobalData()");

		// From here on, connectivity changes call update on this object.
		ConnectionNotifier.getInstance().addObserver(this);

		final IntentFilter filter = new IntentFilter();
		// The action is the package name joined to the background-flag suffix, so only this
		// package's broadcast matches.
		filter.addAction(getPackageName() + BaseActivity.getBackgroundFlagAction());
		registerReceiver(receiver, filter);
		
		// The flush work runs on its own thread so onCreate does not wait for it.
		new Thread(new DelayedFlushTask(this)).start();
	}

	/**
	 * Android calls onTerminate only in emulated processes, so this flush does not run when a
	 * device kills the process.
	 */
	@Override
	public void onTerminate() {
		logger.debug("onTerminate()");
		super.onTerminate();
		Logger.post(new FlushEvent(FlushType.FlushType_Normal, ""));
	}

	@Override
	public void update(Observable observable, Object data) {
		// Network state is refreshed before the availability check so the check sees the new
		// connection.
		NetworkUtils.updateNetworkState(this);

		if (NetworkUtils.isNetworkAvailable(this)) {
			logger.debug("trySynGlobalDate()");

			KeywordManager.getInstance().loadIfEmpty();
		}
	}
}
