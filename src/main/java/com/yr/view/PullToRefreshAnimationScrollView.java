package com.yr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yr.pulltorefresh.library.PullToRefreshBase;
import com.yr.smblog.rssdata.AnimationScrollView;

public class PullToRefreshAnimationScrollView extends PullToRefreshBase {
    PullListener scrollListener = null;

    private com.yr.pulltorefresh.library.d internalListener = new PullRefreshListener(this);

    public PullToRefreshAnimationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(internalListener);
        h();
    }

    @Override
    protected final View a(Context context, AttributeSet attrs) {
        return new AnimationScrollView(context, attrs);
    }

    @Override
    public final com.yr.pulltorefresh.library.f k() {
        return com.yr.pulltorefresh.library.f.VERTICAL_SCROLL;
    }

    @Override
    protected final boolean b() {
        return ((AnimationScrollView) e()).getScrollY() == 0;
    }

    @Override
    protected final boolean c() {
        View scrollViewChild = ((AnimationScrollView) e()).getChildAt(0);
        return scrollViewChild != null ? ((AnimationScrollView) e()).getScrollY() >= (scrollViewChild
                .getHeight() - getHeight()) : false;
    }

    public final void setScrollListener(PullListener listener) {
        this.scrollListener = listener;
    }

}
