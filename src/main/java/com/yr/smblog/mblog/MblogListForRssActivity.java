/*
 * Shows the RSS list for one Topic passed in the launching intent. onCreate builds an RssListView,
 * fills it from the topic and styles it from ThemeConfig, and wires header and icon taps to
 * navigation. refreshSkin re-themes the view, and onDestroy recycles it, so both depend on
 * onCreate having run first.
 */
package com.yr.smblog.mblog;

import android.os.Bundle;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.rssdata.RssListView;

public class MblogListForRssActivity extends BaseActivity
{

    private Topic rssData = null; // RSS主体数据

    private boolean isMergedRss = false;

    private RssListView rssView = null; // RSS主体View

    @Override
    public final void refreshSkin()
    {
        super.refreshSkin();
        // rssView is only assigned in onCreate, so a skin refresh before that would hit a null
        // view.
        rssView.applyTheme();
    }

    // 重写返回方法
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the closing transition uses no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 订阅结点对象
        rssData = (Topic) getIntent().getExtras().getSerializable("RSSDATA");
        // A missing key yields false, giving a non-merged list.
        isMergedRss = getIntent().getExtras().getBoolean("ISMERGEREDRSS");

        rssView = new RssListView(this, isMergedRss);

        // 如果订阅结点数据存在
        if (rssData != null)
        {
            // Merged feeds hide the search bar.
            rssView.setHideSearch(isMergedRss);
            rssView
                    .setTitles("", rssData.getDescription());
            rssView.setTextColors(SkinManager.getColorById(R.color.titleTextDarkNormal),
                    ThemeConfig.getThemeMode(), R.drawable.common_back_btn);
            rssView.animateVisibility(true, false);
            rssView.resetScroll(rssData, false);
            rssView.setIconClickListener(new RssNavBackClickListener(this));
        }

        rssView.setHeaderColor(ThemeConfig.getNormalColor());
        rssView.setHeaderHeight(ThemeConfig.getItemHeight());

        rssView.getHeaderView().setOnClickListener(new RssToolbarBackClickListener(this));

        setContentView(rssView);
    }

    @Override
    protected void onDestroy()
    {
        // The view is recycled before the activity's own teardown.
        rssView.onRecycle();
        super.onDestroy();
    }
}
