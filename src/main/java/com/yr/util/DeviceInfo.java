/*
 * Describes the device as a JSON object built by getInfo: an id, the model, the OS release and the
 * screen size. collect is the same call under another name.
 */
package com.yr.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 设备描述: 设备号, 机型, 系统版本, 屏幕
 */
public final class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/** ANDROID_ID; 没有时使用本机保存的随机号 */
	public String getDeviceId() {
		// ANDROID_ID is used when it is non-empty. Otherwise a random id is created once and
		// stored in the private "device_info" preferences, so later calls return the same value.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!StringUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
		id = prefs.getString("device_id", null);
		if (id == null) {
			// Removing the dashes leaves the UUID's 32 hex characters.
			id = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so the id is saved before it is returned.
			prefs.edit().putString("device_id", id).commit();
		}
		return id;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public JSONObject getInfo() {
		JSONObject info = new JSONObject();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		try {
			info.put("deviceId", getDeviceId());
			info.put("model", getModel());
			info.put("os", getOsVersion());
			// Width by height in pixels, for example "1080x1920".
			info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public JSONObject collect() {
		return getInfo();
	}
}
