/*
 * Builds a 20-row pull-to-refresh list, measured at 480 by 800 inside a real activity. The tests
 * dispatch slow drags to it and record the refresh modes and last-item calls.
 */
package com.yr.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.yr.pulltorefresh.library.internal.PullMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * The list is rebuilt for every test, so the recorded modes and the call count start empty and
	 * at zero each time.
	 */
	private PullToRefreshListView view;
	private final List<PullMode> refreshes = new ArrayList<>();
	private int lastItemCalls = 0;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshListView(activity, null);
		String[] rows = new String[20];
		Arrays.fill(rows, "row");
		view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
		view.setOnRefreshListener(refreshes::add);
		view.setOnLastItemVisibleListener(() -> lastItemCalls++);
		activity.setContentView(view);
		// Measuring and laying the view out explicitly gives it a real size, which is needed
		// before the list can scroll or report visible rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	/** a slow drag (no fling) from fromY to toY */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Ten moves at equal steps one second apart keep the velocity low and carry the drag well
		// past the touch slop.
		for (int i = 1; i <= 10; i++) {
			t += 1000;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		t += 1000;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void pullDownPastThresholdRefreshesFromStart() {
		// A 100 px drag moves the layout 100 / 2 = 50 px, which at density 1 is under the 60 px
		// threshold, so no refresh happens.
		drag(view, 50, 150);
		assertTrue(refreshes.isEmpty());
		assertFalse(view.isRefreshing());

		// A 350 px drag gives 175 px, past the threshold, so PULL_FROM_START is reported once.
		drag(view, 50, 400);
		assertEquals(Arrays.asList(PullMode.PULL_FROM_START), refreshes);
		assertTrue(view.isRefreshing());
		view.onRefreshComplete();
		assertFalse(view.isRefreshing());
	}

	@Test
	public void disabledModeNeverRefreshes() {
		view.setMode(PullMode.DISABLED);
		drag(view, 50, 400);
		assertTrue(refreshes.isEmpty());
		assertFalse(view.isRefreshing());
	}

	@Test
	public void scrollingToLastItemCallsLastItemListener() {
		assertEquals(0, lastItemCalls);
		// This drag goes upward from near the bottom; the list scrolls to its last row, and this
		// must neither count as a refresh nor call the last-item listener more than once.
		drag(view, 750, 50);
		assertEquals(view.getRefreshableView().getCount() - 1, view.getRefreshableView().getLastVisiblePosition());
		assertEquals(1, lastItemCalls);
		assertTrue(refreshes.isEmpty());
	}
}
