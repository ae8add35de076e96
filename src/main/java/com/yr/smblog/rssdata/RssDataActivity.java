/*
 * Shows the subscription list as a single MySubscriptView filling the screen, coloured and sized
 * from ThemeConfig, with a back icon whose listener closes the screen.
 */
package com.yr.smblog.rssdata;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;

public class RssDataActivity extends BaseActivity{
	private AnimationItemView header = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);	
		
		header = new MySubscriptView(this);

		setContentView(header);
		
		String iconTitle = getResources().getString(R.string.my_subscript);
		header.setTitles("", iconTitle);
		header.setTextColors(SkinManager.getColorById(R.color.recommend_theme_bg),
				ThemeConfig.getThemeMode(), R.drawable.back);
		header.setHeaderColor(ThemeConfig.getNormalColor());
		header.setHeaderHeight(ThemeConfig.getItemHeight());
		// The header is made visible right away, and onAttachedToWindow then puts it into its
		// expanded state once the view is attached.
		header.animateVisibility(true, false);
		
		//!返回到上一界面    
		header.setIconClickListener(new BackClickListener(this));	
		
		((ImageButton)findViewById(R.id.rssdata_oneimagebutton)).setVisibility(View.VISIBLE);
		((ImageButton)findViewById(R.id.rssdata_twoimagebutton)).setVisibility(View.GONE);
	}

	// the screen shows the list as an expanded card (edit button included)
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		header.onExpanded();
	}

	@Override
	protected void onDestroy() {
		header.onRecycle();
		super.onDestroy();
	}

}
