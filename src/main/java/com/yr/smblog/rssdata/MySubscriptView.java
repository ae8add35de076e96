/*
 * Expandable item listing the user's subscribed keywords, with an edit mode. While attached to the
 * window it observes KeywordManager and the login manager. Keyword changes, expanding, shrinking
 * and becoming visible all pass the current keyword data to bindTopicGroup, which picks the error,
 * empty or ready state from the fetch state and the topic count. setState switches the pull mode,
 * buttons, adapter flags and item click listener for each state. canExpand steps back one edit
 * state at a time.
 */
package com.yr.smblog.rssdata;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginManager;
import com.yr.login.LoginStateObserver;
import com.yr.login.ModelType;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;
import com.yr.smblog.adapter.RssListAdapter;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.FetchState;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.UpdateCallback;
import com.yr.smblog.feed.UpdateResult;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.model.RecommendType;
import com.yr.view.dialog.DialogBuilder;

import java.util.Observable;
import java.util.Observer;

/**
 * List of the user's subscribed RSS keywords, with an edit mode.
 * 
 */
public final class MySubscriptView extends AnimationItemView implements
		LoginStateObserver, UpdateCallback, Observer {
	Button confirmButton;
	/**
	 * adapter and context2 are package-visible because ItemClickListener and LoginStateRunnable
	 * read them directly.
	 */
	RssListAdapter adapter;
	/**
	 * edit and done buttons, and the bottom bar shown while editing
	 */
	private ImageButton editButton;
	private ImageButton doneButton;
	private LinearLayout editBottomBar;

	private Button cancelButton;

	/**
	 * Dialog display when load data
	 */
	private Dialog loadingDialog;

	private Logger logger = new Logger("MySubScriptView");

	Context context2;
	/**
	 * Bound to the thread that constructs the view; onUpdateResult posts to it, so results are
	 * handled on that thread and not inside the callback.
	 */
	private Handler handler = new Handler();

	public final ViewState getState() {
		return state;
	}

	@Override
	public final void onCollapsed(int type) {
		super.onCollapsed(type);
	}

	public MySubscriptView(Context context) {
		super(context, RecommendType.RecommendMySubscript);
		// context2 must be set before initViews, which builds the loading dialog and the adapter
		// from it.
		context2 = context;

		int itemRes = R.layout.rsssubscript_item;
		int bottomBarRes = R.layout.rsssubscript_edit_barview;
		initViews(itemRes, bottomBarRes);
	}

	@Override
	protected final void initViews(int itemRes, int bottomBarRes) {
		super.initViews(itemRes, bottomBarRes);
		this.iconView.setVisibility(View.VISIBLE);
		listView.setOnRefreshListener(new RefreshListener(this));

		// Built once with an empty message; setFullScreenLoading shows and dismisses this same
		// dialog.
		loadingDialog = DialogBuilder.createProgressDialog(context2, "");

		editButton = (ImageButton) this.findViewById(R.id.rss_subscript_edit_button);
		doneButton = (ImageButton) this.findViewById(R.id.rss_subscript_done_button);
		confirmButton = (Button) this.findViewById(R.id.rss_subscript_edit_bottomview_confirm);
		cancelButton = (Button) this.findViewById(R.id.rss_subscript_edit_bottomview_cancel);
		editBottomBar = (LinearLayout) this.findViewById(R.id.rss_subscript_edit_bottomview);

		adapter = new RssListAdapter(context2);
		listView.setAdapter(adapter);
		// Starts with the normal listener; setState swaps in the edit listener for edit mode and
		// restores this one in the empty and ready states.
		listView.setOnItemClickListener(itemClickListener);

		confirmButton.setOnClickListener(new SubmitClickListener(this));
		cancelButton.setOnClickListener(new EnterEditClickListener(this));
		editButton.setOnClickListener(new EditModeButtonClickListener(this));
		doneButton.setOnClickListener(new ReadyStateClickListener(this));
		setErrorRetryListener(new ReloadClickListener(this));

		// The login row is set through LoginStateRunnable on the UI thread, and only when an
		// activity is reachable.
		refreshLoginState();
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Observers are added on attach and removed on detach, so a detached view gets no keyword
		// or login updates.
		KeywordManager.getInstance().addObserver(this);
		LoginManager.registerObserver(this);
	}

	@Override
	protected final void onDetachedFromWindow() {
		KeywordManager.getInstance().deleteObserver(this);
		LoginManager.unregisterObserver(this);
		super.onDetachedFromWindow();
	}

	@Override
	public final void onStateChanged(ModelType modelType) {
		// Only user-info changes affect the login row; other model types are ignored.
		if (modelType == ModelType.USER_INFO_MODEL) {
			refreshLoginState();
		}
	}

	@Override
	public final void onUpdateResult(final UpdateResult result) {
		handler.post(new UpdateResultHandler(this, result));
	}

	private final AdapterView.OnItemClickListener editItemClickListener = new EditItemClickListener(this);
	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * Starts empty; canExpand reads it to decide how far a back step goes.
	 */
	private ViewState state = ViewState.STATE_DATA_EMPTY;
	/**
	 * True between onExpanded and onShrink; in the ready state the edit button is made visible
	 * only while this is set.
	 */
	private boolean resumed = false;

	public final void setState(final ViewState s) {
		// A null state is ignored and leaves the current state unchanged.
		if (s == null) {
			return;
		}
		logger.d("set State to : " + s);
		state = s;
		if (state == null) {
			return;
		}
		switch (state) {
		// Empty: pull-to-refresh stays on, all edit controls are hidden, the login row may appear,
		// extra rows are shown, and taps go to the normal listener.
		case STATE_DATA_EMPTY:
			listView.setMode(PullMode.PULL_FROM_START);
			editButton.setVisibility(GONE);
			doneButton.setVisibility(GONE);
			editBottomBar.setVisibility(GONE);
			confirmButton.setVisibility(GONE);
			cancelButton.setVisibility(GONE);

			setFullScreenLoading(false);

			adapter.setCheckable(false);
			adapter.setLoginEnabled(true);
			updateLoginState(true);
			adapter.setShowExtraRows(true);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(itemClickListener);
			break;
		// Error only hides the controls and shows the network error page; the adapter flags and
		// the click listener keep their previous values.
		case STATE_DATA_ERROR:
			listView.setMode(PullMode.PULL_FROM_START);
			editButton.setVisibility(GONE);
			doneButton.setVisibility(GONE);
			editBottomBar.setVisibility(GONE);
			confirmButton.setVisibility(GONE);
			cancelButton.setVisibility(GONE);

			setFullScreenLoading(false);

			showErrorPage(true, ErrorPageStatus.enErrorPageStatusErrorNet);
			break;
		// Ready: any selection left from editing is cleared while rows are still checkable, then
		// checkboxes turn off and the empty-data error page is hidden.
		case STATE_DATA_READY:
			listView.setMode(PullMode.PULL_FROM_START);
			if (resumed) {
				editButton.setVisibility(VISIBLE);
			}
			doneButton.setVisibility(GONE);
			editBottomBar.setVisibility(GONE);
			confirmButton.setVisibility(GONE);
			cancelButton.setVisibility(GONE);

			setFullScreenLoading(false);

			if (adapter.isCheckable()) {
				adapter.clearSelection();
			}
			adapter.setCheckable(false);
			adapter.setLoginEnabled(true);
			adapter.setShowExtraRows(true);
			updateLoginState(true);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(itemClickListener);
			showErrorPage(false, ErrorPageStatus.enErrorPageStatusEmptyData);
			break;
		// Edit: pull-to-refresh is off, only the done button shows, and rows become checkable with
		// the login and extra rows hidden. Clearing first drops selections left from an earlier
		// edit pass.
		case STATE_EDIT_MODE:
			listView.setMode(PullMode.DISABLED);
			editButton.setVisibility(GONE);
			doneButton.setVisibility(VISIBLE);
			editBottomBar.setVisibility(GONE);
			confirmButton.setVisibility(GONE);
			cancelButton.setVisibility(GONE);
			if (adapter.isCheckable()) {
				adapter.clearSelection();
			}
			adapter.setCheckable(true);
			adapter.setLoginEnabled(false);
			adapter.setShowExtraRows(false);
			updateLoginState(false);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(editItemClickListener);
			break;
		// Confirm only reveals the bottom bar and its two buttons; everything else stays as edit
		// mode left it, so canExpand returns to edit mode from here.
		case STATE_EDIT_CONFIRM_MODE:
			editBottomBar.setVisibility(VISIBLE);
			confirmButton.setVisibility(VISIBLE);
			cancelButton.setVisibility(VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public final void resetScroll(Object param, boolean force) {
		// A scroll reset asks KeywordManager to reload, passing force through, with the result
		// going to DataChangedCallback.
		KeywordManager.getInstance().applyData(new DataChangedCallback(this), force);
	}

	protected final void setFullScreenLoading(boolean needLoading) {
		// Does nothing when no dialog was built; otherwise true shows it and false dismisses it.
		if (null != loadingDialog) {
			logger.d("setFullScreenLoadingState need loading = " + needLoading);
			if (needLoading) {
				loadingDialog.show();
			} else {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public final void animateVisibility(boolean toVisible, boolean manual) {
		super.animateVisibility(toVisible, manual);
		iconView.setVisibility(VISIBLE);
		// Shows the expand image when becoming visible and the fold image otherwise.
		iconView.setImageDrawable(context2.getResources().getDrawable(
				toVisible ? R.drawable.aloha_mypush_expand_button : R.drawable.aloha_mypush_fold_button));
		if (toVisible) {
			// Becoming visible rebinds the data, which also sets the state; hiding only hides the
			// edit button, or the done button while rows are checkable.
			bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		} else {
			if (!adapter.isCheckable()) {
				editButton.setVisibility(GONE);
			} else {
				doneButton.setVisibility(GONE);
			}
		}
	}

	@Override
	public final void onExpandHook() {
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
	}

	@Override
	public final void onRefresh(int index) {
		super.onRefresh(index);
	}

	@Override
	public final boolean canExpand() {
		boolean handled;
		// Undoes one edit step, confirm to edit and edit to ready, and returns true only when it
		// did so; in every other state it returns false.
		logger.d("onBackPressed");
		if (state == ViewState.STATE_EDIT_CONFIRM_MODE) {
			setState(ViewState.STATE_EDIT_MODE);
			handled = true;
		} else if (state == ViewState.STATE_EDIT_MODE) {
			setState(ViewState.STATE_DATA_READY);
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void onExpanded() {
		super.onExpanded();
		logger.d("onResume");
		// resumed is set before rebinding, so the ready state shows the edit button.
		resumed = true;
		bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		EventType.report(EventType.GO_TO_SUBSCRIPTION_PAGE, "");
	}

	@Override
	public final void onExpanded(int index) {
		super.onExpanded(index);
		// Expanding forces a fresh keyword load, with the result going to DataLoadedCallback.
		KeywordManager.getInstance().applyData(new DataLoadedCallback(this), true);
	}

	@Override
	public final void onShrink() {
		super.onShrink();
		logger.d("onPause");
		// Cleared before rebinding, so this rebind does not make the edit button visible.
		resumed = false;
		bindTopicGroup(KeywordManager.getInstance().getKeywordData());
	}

	@Override
	public final void onShrinkStart(int index) {
		super.onShrinkStart(index);
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		adapter.resetColors();
	}

	@Override
	public final void update(Observable o, Object arg) {
		// Only notifications from the KeywordManager instance trigger a rebind; arg is not used.
		if (o == KeywordManager.getInstance()) {
			bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		}
	}

	void bindTopicGroup(final TopicGroup topicGroup) {
		// A fetch error wins over the data. For example, an error fetch that still holds ten
		// topics shows the error page with no rows.
		if (KeywordManager.getInstance().getState() == FetchState.STATE_ERROR) {
			setState(ViewState.STATE_DATA_ERROR);
			adapter.setData(null);
		} else if (KeywordManager.getInstance().getState() == FetchState.STATE_EMPTY || topicGroup == null
				|| (topicGroup != null && (topicGroup.getTopics() == null || topicGroup.getTopics().isEmpty()))) {
			// Empty when the fetch state is empty, the group is null, or its topic list is null or
			// empty; the adapter is cleared before the state changes.
			adapter.setData(null);
			setState(ViewState.STATE_DATA_EMPTY);
		} else {
			// The state is set first, so setState calls notifyDataSetChanged before the adapter
			// receives the new group.
			setState(ViewState.STATE_DATA_READY);
			adapter.setData(topicGroup);
		}
	}

	final boolean openRecommendWords() {
		final BaseActivity activity = getBaseActivity();
		boolean handled = false;
		// Returns false without launching when no activity is reachable, and ItemClickListener
		// then opens the tapped topic instead.
		if (activity != null) {
			final Intent intent = new Intent(context2, RssRecommendWordsActivity.class);
			activity.launchForResult(intent, null);
			activity.overridePendingTransition(R.anim.fade_out, R.anim.smblog_fade_out_delay);
			handled = true;
		}
		return handled;
	}

	private void refreshLoginState() {
		// Skipped while the adapter is not yet built or no activity is reachable.
		if (adapter != null) {
			BaseActivity baseActivity = getBaseActivity();
			if (baseActivity != null) {
				baseActivity.runOnUiThread(new LoginStateRunnable(this));
			}
		}
	}

	private void updateLoginState(boolean show) {
		// The login row shows only when show is true and the user is logged out; edit mode passes
		// false, so the row stays hidden there.
		if (LoginManager.isLoggedOut() && show) {
			adapter.setShowLoginItem(true);
		} else {
			adapter.setShowLoginItem(false);
		}
	}
}
