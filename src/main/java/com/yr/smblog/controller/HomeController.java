/*
 * Checks for a newer app version and starts its download. start sends the version request with
 * this object as its listener. onSuccess stores the title, download URL and required flag, then
 * reports one UpdateStatus to the UpdateCheckListener; any error or empty result reports a failed
 * check. startUpdate reads the stored fields, so it belongs after a successful check.
 */
package com.yr.smblog.controller;

import android.app.Activity;
import android.content.Intent;

import com.yr.f.http.ApiListener;
import com.yr.util.StringUtils;
import com.yr.smblog.api.CheckVersionRequest;
import com.yr.smblog.cache.Status;
import com.yr.smblog.cache.StatusCache;
import com.yr.smblog.request.DeviceInfoRequest;
import com.yr.smblog.setting.UpdateVersionService;
import com.yr.smblog.update.UpdateCheckListener;
import com.yr.smblog.update.UpdateStatus;

/**
 * APP版本检查与升级下载
 */
public final class HomeController implements ApiListener {
	private final Activity activity;
	private final UpdateCheckListener listener;
	private String versionInfo;
	private String downloadUrl;
	private boolean updateRequired;

	public HomeController(Activity activity, UpdateCheckListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public final void start() {
		new CheckVersionRequest(this).send(new DeviceInfoRequest());
	}

	/** 新版本说明 */
	public final String getNewVersion() {
		return versionInfo;
	}

	/** 新版本下载地址 */
	public final String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * Before onSuccess has run, the URL extra is null and the required flag is false.
	 */
	public final void startUpdate(Activity context) {
		Intent intent = new Intent(context, UpdateVersionService.class);
		intent.putExtra("com.updateversionservice.url", downloadUrl);
		intent.putExtra("com.updateversionservice.isupdaterequired", updateRequired);
		context.startService(intent);
	}

	@Override
	public final void onError(int errorCode) {
		listener.onCheckFailed();
	}

	@Override
	public final void onSuccess(Object result) {
		// A null result or a cache holding no Status counts as a failed check.
		Status status = result == null ? null : ((StatusCache) result).getStatus();
		if (status == null) {
			listener.onCheckFailed();
			return;
		}
		versionInfo = status.getTitle();
		downloadUrl = status.getDownloadUrl();
		updateRequired = status.isUpdateRequired();
		// A required update wins even when the version is not newer. Otherwise, example: latest
		// 120 against installed 118 gives UPDATABLE, and 118 against 118 gives NO_UPDATE.
		if (updateRequired) {
			listener.onChecked(UpdateStatus.UPDATE_REQUIRED);
		} else if (status.getLatestVersion() > StringUtils.getVersionCode(activity)) {
			listener.onChecked(UpdateStatus.UPDATABLE);
		} else {
			listener.onChecked(UpdateStatus.NO_UPDATE);
		}
	}
}
