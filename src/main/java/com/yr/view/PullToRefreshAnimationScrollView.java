/*
 * Pull-to-refresh wrapper around an AnimationScrollView that scrolls vertically and allows pulling
 * from both the top and the bottom. It registers its own PullRefreshListener on itself at
 * construction, and a separate PullListener can be stored through setScrollListener.
 */
package com.yr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yr.pulltorefresh.library.OnPullRefreshListener;
import com.yr.pulltorefresh.library.Orientation;
import com.yr.pulltorefresh.library.PullToRefreshBase;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.rssdata.AnimationScrollView;

public class PullToRefreshAnimationScrollView extends PullToRefreshBase {
    PullListener scrollListener = null;

    private OnPullRefreshListener internalListener = new PullRefreshListener(this);

    public PullToRefreshAnimationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(internalListener);
        setMode(PullMode.BOTH);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        return new AnimationScrollView(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL_SCROLL;
    }

    @Override
    protected final boolean isReadyForPullStart() {
        // A pull from the top may start only when the inner view is scrolled fully to the top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected final boolean isReadyForPullEnd() {
        // A pull from the bottom may start once the scroll offset reaches child height minus this
        // view's height; for example 2000 px of content in an 800 px view needs scrollY of at
        // least 1200. With no child it never starts.
        View scrollViewChild = ((AnimationScrollView) getRefreshableView()).getChildAt(0);
        return scrollViewChild != null ? getRefreshableView().getScrollY() >= (scrollViewChild
                .getHeight() - getHeight()) : false;
    }

    public final void setScrollListener(PullListener listener) {
        this.scrollListener = listener;
    }

}
