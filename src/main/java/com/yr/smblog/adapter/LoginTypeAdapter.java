/*
 * Shows login platforms as an icon plus a name, with an optional extra trailing "add" row. The row
 * count may exceed the array length by one. getLogin returns null for that extra index, and
 * getView renders null as the add button. Clicks are sent to a LoginItemClickListener created for
 * each bound row, which receives this adapter and so can reach itemClickListener.
 */
package com.yr.smblog.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.util.MblogUtils;
import com.yr.util.AppContext;

/**
 * 用户登录列表适配器
 */
public final class LoginTypeAdapter extends BaseAdapter {

	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private LoginPlatform[]	logins;
	/**
	 * A boxed Boolean: getCount unboxes it, so it must be non-null whenever logins is non-null.
	 */
	private Boolean			showAddButton;

	/**
	 * 列表项单击监听实例
	 */
	AdapterView.OnItemClickListener		itemClickListener;

	/**
	 * Constructor of LoginTypeAdapter.
	 * @param logins 平台列表
	 * @param showAddButton 是否显示添加平台项
	 */
	public LoginTypeAdapter(final LoginPlatform[] logins, final Boolean showAddButton) {
		this.showAddButton = showAddButton;
		this.logins = logins;
	}

	/**
	 * Any index at or past the end yields null, which marks the add row. A negative index throws.
	 */
	public final LoginPlatform getLogin(int index) {
		return index >= this.logins.length ? null : this.logins[index];
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * True only for the extra position just past the platforms.
	 */
	public final Boolean isLastPosition(int position) {
		return this.logins.length == position;
	}

	@Override
	public final int getCount() {
		// Example: three platforms with showAddButton true give 4 rows, and row 3 maps to null,
		// the add button.
		return this.logins == null ? 0 : (this.showAddButton ? this.logins.length + 1 : this.logins.length);
	}

	@Override
	public final Object getItem(int location) {
		return getLogin(location);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View convertViewModify = convertView;
		if (null == convertViewModify) {
			// Inflated without a parent, so the item layout's root layout params are not applied.
			convertViewModify = LayoutInflater.from(parent.getContext()).inflate(R.layout.yy_app_login_type_item, null);
		}
		ImageView loginItem = (ImageView) convertViewModify.findViewById(R.id.login_item);
		LoginPlatform loginType = getLogin(position);
		Drawable drawable = null;
		// Icons come from the skin manager. DOUBAN alone loads straight from app resources. A
		// non-null platform not listed here gets no drawable, so its image and background are not
		// touched for this bind.
		if (LoginPlatform.SINA.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_sina);
		} else if (LoginPlatform.NETEASE.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_netease);
		} else if (LoginPlatform.SOHU.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_sohu);
		} else if (LoginPlatform.TENCENT.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_qq);
		} else if (LoginPlatform.WEIXIN.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_weixin);
		} else if (LoginPlatform.DOUBAN.equals(loginType)) {
			drawable = AppContext.getContext().getResources().getDrawable(R.drawable.weibo_douban);
		} else if (LoginPlatform.KAIXIN.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_kaixin);
		} else if (LoginPlatform.RENREN.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_renren);
		} else if (LoginPlatform.WEIXINPENGYOU.equals(loginType)) {
			drawable = SkinManager.getDrawable2(R.drawable.weibo_pengyouquan);
		} else if (loginType == null) {
			// The add row has no platform, so its icon is the add-weibo button.
			drawable = SkinManager.getDrawable2(R.drawable.button_add_weibo);
		}
		if (drawable != null) {
			loginItem.setImageDrawable(drawable);
			// The add row has no background, while platform rows get a tinted list background.
			if (loginType == null) {
				loginItem.setBackgroundDrawable(null);
			} else {
				// The decoded bitmap is copied into a mutable ARGB_8888 bitmap, and the original
				// is recycled once copied.
				Bitmap bitmap = BitmapFactory.decodeResource(parent.getContext().getResources(),
						R.drawable.img_listview_bg);
				Bitmap bitmapTemp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				bitmap.recycle();
				Drawable desDrawable = new BitmapDrawable(bitmapTemp);
				// LightingColorFilter multiplies RGB by the first color and then adds the second.
				// Multiplier RGB of 0,0,0 zeroes the image's colors, so every pixel takes the
				// theme's selected color while keeping its own alpha.
				desDrawable.setColorFilter(new LightingColorFilter(Color.argb(1, 0, 0, 0), ThemeConfig.getSelectedColor()));
				loginItem.setBackgroundDrawable(desDrawable);
			}
		}
		// The listener is rebuilt on each bind so it carries this row's current position.
		loginItem.setOnClickListener(new LoginItemClickListener(this, loginItem, position));
		((TextView) convertViewModify.findViewById(R.id.login_item_name)).setText(loginType == null
				? AppContext.getContext().getString(R.string.share_other_apps) : MblogUtils.getPlatformName(loginType));
		if (loginType != null && LoginManager.isPlatformAvailable(loginType)) {

		}
		// Recycled rows come back with their icon, background and label replaced only in the cases
		// handled above.
		return convertViewModify;
	}
}
