/*
 * Activity that lists recommended keywords. onCreate first shows whatever CachedRequester holds,
 * read with a blocking call. It then starts an async request, whose replies go to
 * RecommendWordsCallback. setState drives the visible screen: list, status page or progress
 * dialog. The activity observes KeywordManager from onCreate until onDestroy and deselects words
 * that disappear from its data.
 */
package com.yr.smblog.rssdata;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.adapter.RssListAdapter;
import com.yr.smblog.api.RssRecommendWordsRequest;
import com.yr.smblog.cache.PageList;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.feed.UpdateCallback;
import com.yr.smblog.feed.UpdateResult;
import com.yr.view.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RssRecommendWordsActivity extends BaseActivity implements
		UpdateCallback, Observer {

	Logger logger = new Logger("RssRecommendWordsActivity");
	RssListAdapter adapter = null;

	// handle UpdateResult
	private Handler handler = new Handler();

	PullToRefreshListView listView = null;
	/**
	 * Starts as null so the first setState call is never skipped by the same-state check.
	 */
	private RecommendLoadState state = null;

	// status
	private View statusView = null;
	private TextView messageView = null;

	private android.app.Dialog progressDialog;

	/**
	 * Must stay declared before dataLoader. Field initializers run in order, and dataLoader's
	 * request captures this listener.
	 */
	private ApiListener loadCallback = new RecommendWordsCallback(this);

	// 数据加载类
	private CachedRequester dataLoader = new CachedRequester(
			new RssRecommendWordsRequest(loadCallback));

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_hold, R.anim.slide_out_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.rss_recommend_words);

		// The dialog has an empty message. showLoading shows or dismisses it.
		progressDialog = DialogBuilder.createProgressDialog(this,
				"");

		adapter = new RssListAdapter(this, true, false, false, false);
		TextView titleView = (TextView) findViewById(R.id.title_bar_text);
		titleView.setText(R.string.recommend);

		statusView = findViewById(R.id.status_view);
		messageView = (TextView) findViewById(R.id.status_message);

		// 错误界面点击重试
		statusView.setOnClickListener( new RefreshClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		listView.setAdapter(adapter);

		// The observer is registered before refresh(), so any notification that refresh triggers
		// already reaches update.
		KeywordManager.getInstance().addObserver(this);
		KeywordManager.getInstance().refresh();

		listView.setOnItemClickListener(itemClickListener);

		ImageButton button = (ImageButton) findViewById(R.id.ib_refresh);
		button.setVisibility(View.GONE);

		button = (ImageButton) findViewById(R.id.ib_back);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new SaveWordsClickListener(this));

		// 设置缓存中的数据
		PageList list = (PageList) dataLoader.getBlocking(null);
		if (list == null)
			setState(RecommendLoadState.STATE_EMPTY);
		else
			showResult(list);
		// Always requests fresh data, even when cached data was just shown.
		loadData();

		listView.setOnRefreshListener(new RecommendRefreshListener(this));

		ThemeConfig.applyRowStyle(findViewById(R.id.divter), false);

		if (titleView != null)
			titleView.setTextColor(ThemeConfig.getThemeMode());

	}

	@Override
	protected void onDestroy() {
		KeywordManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected final void refreshSkin() {
		adapter.resetColors();
		listView.setBackgroundColor(SkinManager
				.getColorById(R.color.background));
		statusView.setBackgroundColor(SkinManager
				.getColorById(R.color.background));
		ImageView loading = (ImageView) statusView.findViewById(R.id.loading);
		if (loading != null)
			loading.setImageDrawable(SkinManager.getDrawable2(R.drawable.loading));
	    TextView textView=(TextView) statusView.findViewById(R.id.status_hint);
	    if(textView!=null)
	    	textView.setTextColor(SkinManager.getColorById(R.color.title_bar_text));
	    messageView.setTextColor(SkinManager.getColorById(R.color.title_bar_text));
	}

	@Override
	public void update(Observable observable, Object data) {
		// Ignores both arguments and reads the manager's current keyword data instead.
		TopicGroup group = KeywordManager.getInstance().getKeywordData();
		adapter.deselectMissing(group);
	}

	void showResult(PageList list) {
		// Case by case: a null list or null pages with an empty adapter gives ERROR; an empty
		// pages list with an empty adapter gives EMPTY; if the adapter already has rows, the state
		// is READY and the old rows stay.
		if (list == null || list.getPages() == null || list.getPages().isEmpty()) {
			if (adapter == null || adapter.isEmpty()) {
				if (list == null || list.getPages() == null
						|| list.getPages().size() != 0) {
					setState(RecommendLoadState.STATE_ERROR);
				} else {
					setState(RecommendLoadState.STATE_EMPTY);
				}
			} else {
				setState(RecommendLoadState.STATE_READY);
			}
		} else {
			ArrayList<String> itemArrayList = list.getPages();
			ArrayList<Topic> topics = new ArrayList<Topic>();
			// Words already held by KeywordManager are skipped. For example, pages ["a","b"] with
			// "a" already subscribed gives the adapter a single Topic for "b".
			for (String word : itemArrayList) {
				if (!KeywordManager.getInstance().hasKeyword(word))
					topics.add(new Topic("", word));
			}
			TopicGroup group = new TopicGroup();
			group.setTopics(topics);
			adapter.setData(group);
			setState(RecommendLoadState.STATE_READY);
		}
	}

	private void setState(RecommendLoadState state) {
		// Repeated calls with the same state do nothing, so a second LOADING does not show the
		// dialog again.
		if (state == null || state == this.state) {
			return;
		}
		this.state = state;

		switch (this.state) {
		case STATE_EMPTY:
			showLoading(false);
			listView.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			messageView.setText(R.string.empty_message);
			break;
		case STATE_ERROR:
			showLoading(false);
			listView.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			messageView.setText(R.string.error_message);
			break;
		// Only the dialog changes here. List and status visibility stay as they were, so the
		// dialog appears over whatever is on screen.
		case STATE_LOADING:
			showLoading(true);
			break;
		case STATE_READY:
			showLoading(false);
			listView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			break;
		}
	}

	final void loadData() {
		setState(RecommendLoadState.STATE_LOADING);
		// 1000 * 60 * 60 * 24 is 86,400,000 ms, one day.
		dataLoader.requestAsync(null, 1000 * 60 * 60 * 24, loadCallback);
	}

	@Override
	public final void onUpdateResult(UpdateResult result) {
		// The task is posted, not run directly, so the result is handled on the handler's thread.
		handler.post(new UpdateResultTask(this, result));
	}

	protected final void showLoading(boolean loading) {
		if (progressDialog != null) {
			if (loading) {
				progressDialog.show();
			} else {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Built during construction, before onCreate attaches it to listView.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new RecommendItemClickListener(this);

}
