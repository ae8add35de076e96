/*
 * Opens the search results screen from an RssListView's search button, passing the current feed's
 * description as the query and a fixed source code, with a left-push transition.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.R;
import com.yr.smblog.search.SearchResultActivity;

final class FeedSearchClickListener implements View.OnClickListener {

    final RssListView outer;

    FeedSearchClickListener(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity parent = this.outer.getBaseActivity();
        if (parent != null) {
            Bundle bundle = new Bundle();
            final Intent intent = new Intent(parent, SearchResultActivity.class);
            bundle.putInt("search_source", 6);
            // 以描述信息作为搜索关键字
            bundle.putString("result_search_word", this.outer.feed.getDescription());
            intent.putExtras(bundle);
            // The activity is launched for a result with a null second argument; the transition
            // override comes right after the launch so it applies to this switch.
            parent.launchForResult(intent, null);
            parent.overridePendingTransition(R.anim.actvity_push_left_in,
                R.anim.actvity_constant_300ms);
        }
    }
}
