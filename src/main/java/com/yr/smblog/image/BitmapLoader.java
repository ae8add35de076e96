/*
 * Decodes small badge bitmaps from drawable resources: a source-platform icon picked by platform
 * code, and a verified-user mark. Each call decodes a new bitmap; nothing is cached here.
 */
package com.yr.smblog.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yr.login.LoginPlatform;
import com.yr.smblog.R;

/**
 * 微博来源平台图标和用户认证标识的位图
 */
public final class BitmapLoader {

	/**
	 * 微博来源平台的图标, 未知平台返回null
	 */
	public static Bitmap loadThirdInfoBitmap(Context context, int type) {
		LoginPlatform platform = LoginPlatform.fromCode(type);
		// 0 means no icon. Any platform other than the four below, for example WEIXIN, leaves it
		// at 0, so the method returns null without decoding anything.
		int resId = 0;
		if (platform == LoginPlatform.SINA) {
			resId = R.drawable.landingpage_sinaicon;
		} else if (platform == LoginPlatform.TENCENT) {
			resId = R.drawable.landingpage_qqicon;
		} else if (platform == LoginPlatform.NETEASE) {
			resId = R.drawable.landingpage_163icon;
		} else if (platform == LoginPlatform.SOHU) {
			resId = R.drawable.landingpage_sohuicon;
		}
		return resId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * 用户认证标识, 未认证返回null
	 */
	public static Bitmap loadVerifyBitmap(Context context, int verify) {
		// Zero and negative values both mean not verified. Every positive value gets the same
		// icon.
		if (verify <= 0) {
			return null;
		}
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.landingpage_vicon);
	}
}
