/*
 * Runs the animation steps of AnimationScrollView on its message queue, reading and writing that
 * view's fields directly. Codes 11 and 21 start the two animation phases, 12 and 22 finish an
 * expand or a shrink, 33 clamps the scroll position, and 44 settles the search bar after a fling.
 * Every message is logged before it is handled.
 */
package com.yr.smblog.rssdata;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class ScrollHandler extends Handler {
	final AnimationScrollView scrollView;
	
	ScrollHandler(AnimationScrollView view) {
		this.scrollView = view;
	}
	
    @Override
    public final void handleMessage(Message message) {
        scrollView.logger.log("" + message.what);
        switch (message.what) {
            case 11:
                scrollView.startFirstAnimation();
                break;
            case 21:
                scrollView.secondLayout();
                break;
            case 12:
            case 22:
                // Finishing either animation resets itemContainer to fill its parent and empties
                // it before the new state is applied.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                scrollView.itemContainer.setLayoutParams(layoutParams);
                scrollView.itemContainer.removeAllViews();
                if (message.what == 12) {
                    scrollView.state = AnimationScrollViewState.enAnimationScrollViewExpand;
                    // On expand, the pager listener and the clicked item are notified and every
                    // item's list is shown, but only when a position listener is set.
                    if (scrollView.positionListener != null) {
                        scrollView.positionListener.onExpanded(scrollView.clickedIndex);
                        ((AnimationItemView) scrollView.items.get(scrollView.clickedIndex)).onExpanded(scrollView.clickedIndex);
                        for (int i = 0; i < scrollView.items.size(); i++) {
                            ((AnimationItemView) scrollView.items.get(i)).setListVisible(true);
                        }
                    }
                    break;
                } else if (message.what == 22) {
                    scrollView.state = AnimationScrollViewState.enAnimationScrollViewShrink;
                    if (scrollView.positionListener != null) {
                        scrollView.positionListener.onShrinkStart(scrollView.clickedIndex);
                        ((AnimationItemView) scrollView.items.get(scrollView.clickedIndex)).onShrinkStart(scrollView.clickedIndex);
                    }
                    for (int i = 0; i < scrollView.items.size(); i++) {
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Items are stacked by top margin: item 0 sits at 0 and item i at
                        // (i-1)*itemHeight + topPadding. With itemHeight 100 and topPadding 60,
                        // items 1, 2 and 3 sit at 60, 160 and 260. Only items without a parent are
                        // added, so no view gets a second parent.
                        layoutParams2.topMargin = i == 0 ? 0 : (i - 1) * scrollView.itemHeight + scrollView.topPadding;
                        ((AnimationItemView) scrollView.items.get(i)).setListVisible(false);
                        if (((AnimationItemView) scrollView.items.get(i)).getParent() == null) {
                            scrollView.itemContainer.addView((View) scrollView.items.get(i), layoutParams2);
                        }
                    }
                    break;
                } else {
                    break;
                }
            case 33:
                // Keeps the scroll position at or below topPadding.
                if (scrollView.getScrollY() < scrollView.topPadding) {
                    scrollView.scrollTo(0, scrollView.topPadding);
                    return;
                }
                return;
            case 44:
                // Acts only once the scroller has finished; while it is still running, the message
                // is dropped and is not retried here.
                if (scrollView.scroller != null && !scrollView.scroller.computeScrollOffset()) {
                    scrollView.lastScrollY = scrollView.getScrollY();
                    scrollView.autoHideOrShowSearchBar();
                    return;
                }
                return;
            default:
                break;
        }
    }
}
