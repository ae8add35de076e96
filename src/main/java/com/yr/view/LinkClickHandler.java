/*
 * Routes link clicks from rich text: content written as a #topic# opens search results for the
 * topic, and any other click opens the outer link screen with the first argument as its text. Both
 * screens slide in from the right, and nothing happens when no activity was given.
 */
package com.yr.view;

import android.content.Intent;

import com.yr.activity.BaseActivity;
import com.yr.smblog.R;
import com.yr.smblog.nativeweb.OuterLinkActivity;
import com.yr.smblog.search.SearchResultActivity;
import com.yr.util.StringUtils;

public final class LinkClickHandler implements LinkClickListener {
    private BaseActivity activity;

    public LinkClickHandler(BaseActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onLinkClick(String type, String content) {
        if (activity != null) {
            // Length above 2 requires at least one character between the hashes, so "#news#" gives
            // the keyword "news", while "##" is not a topic and falls to the link branch.
            boolean isTopic = content != null && content.length() > 2 && content.charAt(0) == '#'
                    && content.charAt(content.length() - 1) == '#';
            if (isTopic) {
                String keyword = content.substring(1, content.length() - 1);
                if (!StringUtils.isEmpty(keyword)) {
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    intent.putExtra("result_search_word", keyword);
                    intent.putExtra("search_source", 4);
                    activity.launch(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            } else {
                // The link branch needs a non-empty first argument, which LinkSpan fills with its
                // URL; otherwise the click does nothing.
                if (!StringUtils.isEmpty(type)) {
                    Intent intent = new Intent(activity, OuterLinkActivity.class);
                    intent.addCategory("com.yr.smblog.category.OUTER_LINK");
                    intent.putExtra("android.intent.extra.TEXT", type);
                    activity.launch(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        }
    }
}
