/*
 * Derives post-length counts, platform display names and text shares to the chat app; the string
 * lookups go through the application context.
 */
package com.yr.smblog.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.setting.SugFeedbackActivity;
import com.yr.util.AppContext;

/**
 * 微博的字数、平台名称和微信分享
 */
public final class MblogUtils {

	/**
	 * 微博字数：英文字符算半个字
	 */
	public static int countLength(LoginPlatform platform, String text) {
		return SugFeedbackActivity.countChars(text);
	}

	/**
	 * 平台的显示名称
	 */
	public static String getPlatformName(LoginPlatform platform) {
		int resId;
		switch (platform) {
		case SINA:
			resId = R.string.login_sina_title;
			break;
		case TENCENT:
			resId = R.string.login_tencent_title;
			break;
		case NETEASE:
			resId = R.string.platform_netease;
			break;
		case SOHU:
			resId = R.string.platform_sohu;
			break;
		case WEIXIN:
			resId = R.string.platform_weixin;
			break;
		case WEIXINPENGYOU:
			resId = R.string.platform_weixin_moments;
			break;
		// Any platform not listed, including one added to the enum later, gets an empty name.
		default:
			return "";
		}
		return AppContext.getContext().getString(resId);
	}

	/**
	 * 把链接和文字交给微信，scene 0 为会话，1 为朋友圈
	 */
	public static void shareToWeixin(Activity activity, String link, String text, int scene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the message, then a newline, then the link.
		intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link);
		// Only 1 selects the timeline screen; 0 and any other value open the conversation share
		// screen.
		if (scene == 1) {
			intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		} else {
			intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			DialogFactory.makeToastFromResource(activity, R.string.weixin_not_installed).show();
		}
	}
}
