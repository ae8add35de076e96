/*
 * Stacks a header over a view built by the subclass and turns vertical drags into pulls.
 * onInterceptTouchEvent starts a pull once the finger passes the touch slop toward an end that the
 * subclass reports ready and the mode permits. onTouchEvent then scrolls the whole layout by half
 * the finger travel. Releasing at least the threshold away sets refreshing and calls both
 * listeners; otherwise the layout scrolls back. The two touch methods share downY and pulling, and
 * refreshing stays set until onRefreshComplete.
 */
package com.yr.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yr.pulltorefresh.library.internal.PullMode;

/**
 * A vertical layout of a header above a refreshable view. Dragging the view
 * down at its start (or up at its end) past the threshold sets it refreshing
 * and tells the listeners the mode pulled; onRefreshComplete resets it.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	/** the view follows the finger at 1/FRICTION of its travel */
	private static final float FRICTION = 2.0f;

	/**
	 * Distance in dp that a pull must reach to refresh; it is also the header height. At density 2
	 * it becomes 120 px.
	 */
	private static final int THRESHOLD_DIP = 60;

	private final ImageView loadingImage;
	private final ImageView pullImage;
	private final View refreshableView;
	private final int threshold;
	private final int touchSlop;

	/**
	 * The default lets both ends be pulled. DISABLED also stops onTouchEvent from claiming the
	 * DOWN event.
	 */
	private PullMode mode = PullMode.BOTH;
	/** the end being pulled, null when no pull is under way */
	private PullMode pulling = null;
	/**
	 * While this is true, startPull starts no new pull until onRefreshComplete clears it.
	 */
	private boolean refreshing = false;
	private float downY;

	private OnRefreshListener onRefreshListener = null;
	private OnPullRefreshListener onPullRefreshListener = null;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (THRESHOLD_DIP * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// the header lies just above the visible area until a pull shows it
		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		loadingImage = new ImageView(context);
		pullImage = new ImageView(context);
		header.addView(loadingImage);
		header.addView(pullImage);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
		setPadding(0, -threshold, 0, 0);

		refreshableView = createRefreshableView(context, attrs);
		// A height of zero with weight 1 gives the refreshable view all the height left below the
		// header.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public abstract Orientation getPullToRefreshScrollDirection();

	public View getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final void setOnRefreshListener(OnPullRefreshListener listener) {
		onPullRefreshListener = listener;
	}

	public final void setMode(PullMode mode) {
		this.mode = mode;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the refreshing state at the given end without telling the listeners. */
	public final void setRefreshing(PullMode from) {
		refreshing = true;
		// A negative scroll moves the content down by the header height so the header shows in
		// full; the end case scrolls up by the same amount.
		scrollTo(0, from == PullMode.PULL_FROM_END ? threshold : -threshold);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = null;
		scrollTo(0, 0);
	}

	public final void setLoadingDrawable(Drawable drawable) {
		loadingImage.setImageDrawable(drawable);
	}

	public final void setPullDrawable(Drawable drawable) {
		pullImage.setImageDrawable(drawable);
	}

	/** A pull cut short while the parent was collapsed is undone. */
	public final void onParentExpanded() {
		// A refresh in progress keeps its header; any other state has its scroll and pull reset.
		if (!refreshing) {
			onRefreshComplete();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each new gesture records its starting point and drops any pull left over from the
			// last gesture.
			downY = event.getY();
			pulling = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			startPull(event.getY());
		}
		// Intercepting only after a pull has started leaves ordinary scrolls and taps to the child
		// view.
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// Claiming DOWN keeps the rest of the gesture coming here when no child took it.
			return mode != PullMode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			startPull(event.getY());
			if (pulling == null) {
				return false;
			}
			// Example: down at 50 and now at 250 gives (50 - 250) / 2 = -100, so the layout
			// scrolls to show 100 px of the header.
			int scroll = (int) ((downY - event.getY()) / FRICTION);
			// Clamping at zero stops a pull from the start from scrolling past rest the other way,
			// and the same holds for a pull from the end.
			scrollTo(0, pulling == PullMode.PULL_FROM_START ? Math.min(scroll, 0) : Math.max(scroll, 0));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling == null) {
				return false;
			}
			PullMode from = pulling;
			pulling = null;
			// Only UP can refresh; CANCEL always springs back. Example with threshold 60:
			// releasing 150 px below downY on a pull from the start gives 150 / 2 = 75, which is
			// at least 60, so it refreshes.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& (from == PullMode.PULL_FROM_START ? event.getY() - downY : downY - event.getY()) / FRICTION >= threshold) {
				setRefreshing(from);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(from);
				}
				if (onPullRefreshListener != null) {
					if (from == PullMode.PULL_FROM_START) {
						onPullRefreshListener.onPullFromStart(this);
					} else {
						onPullRefreshListener.onPullFromEnd(this);
					}
				}
			} else {
				scrollTo(0, 0);
			}
			return true;
		default:
			return false;
		}
	}

	private void startPull(float y) {
		// A pull already under way keeps its end, and a refresh in progress blocks new pulls.
		if (pulling != null || refreshing) {
			return;
		}
		float dy = y - downY;
		// Moving down beyond the slop starts a pull from the start and moving up beyond it a pull
		// from the end; movement within the slop chooses neither.
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			pulling = PullMode.PULL_FROM_START;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			pulling = PullMode.PULL_FROM_END;
		}
	}
}
