/*
 * Shows search results for a keyword passed by intent and lets the user follow or unfollow that
 * keyword, switch sort mode and filter by account tab. onCreate builds the result list, the top
 * bar and a dropdown popup that holds two sort buttons and five tabs. applyIntent then copies the
 * intent's word, sort flag and source into the shared searchParams query object. Sort and tab
 * clicks update searchParams and call resetScroll on the result list to reload it. The activity
 * observes KeywordManager so the follow button's tint tracks whether the word is followed.
 */
package com.yr.smblog.search;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginPlatform;
import com.yr.skin.PopupHelper;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.model.RecommendSearchQueryItem;
import com.yr.smblog.rssdata.RssSearchListView;
import com.yr.util.PrefUtil;
import com.yr.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class SearchResultActivity extends BaseActivity implements Observer, View.OnClickListener {
	private TextView backButton;
	private TextView searchWordView;
	ImageView submitButton;
	ImageView dropArrow;

	private PopupWindow dropdownPopup;
	private View popupAnchor;

	RssSearchListView resultView;

	private RecommendSearchQueryItem searchParams;

	/**
	 * When true, searchParams gets time sort off; setSortMode keeps this flag, the two button
	 * states and searchParams in step.
	 */
	private boolean sortByRelevance = true;
	/**
	 * Tracks whether the popup was opened by the arrow; onClick, onBackPressed and onPause read
	 * and flip it.
	 */
	private boolean popupShowing;
	private Button timeSortButton;
	private Button relevanceSortButton;

	private View tabOne;
	private View tabTwo;
	private View tabFour;
	private View tabEight;
	private View tabNine;
	/**
	 * Holds a tab code rather than a position: 0, 1, 4, 8 or 9, matching findTabView's cases.
	 */
	private int currentTab = 0;

	private String searchWord;
	private Logger log = new Logger("SearchResultActivity");
	/**
	 * Set just before a keyword add and cleared by SearchUpdateCallback on success, which lets the
	 * callback pick the "added" or "removed" toast.
	 */
	boolean isUpdating = false;

	/**
	 * Null means the first tab, with no account filter; applyIntent reapplies it so a new intent
	 * keeps the chosen tab.
	 */
	private LoginPlatform selectedTag = null;

	private RelativeLayout rootLayout = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		resultView = new RssSearchListView(this);
		// The top bar lookups below search the hierarchy that resultView brings in, so they must
		// come after setContentView.
		setContentView(resultView);

		rootLayout = (RelativeLayout) findViewById(R.id.searchResultRootLayout);

		popupAnchor = findViewById(R.id.searchResultTopbar);

		searchWordView = (TextView) findViewById(R.id.SearchWord);
		searchWordView.setOnClickListener(this);

		backButton = (TextView) findViewById(R.id.topbar_back);
		backButton.setOnClickListener(this);

		submitButton = (ImageView) findViewById(R.id.topbar_send);
		submitButton.setOnClickListener(this);

		dropArrow = (ImageView) findViewById(R.id.topbar_drop_menu_btn);
		dropArrow.setOnClickListener(this);

		popupShowing = false;

		searchParams = new RecommendSearchQueryItem();

		// ---- PopupWindow------
		LayoutInflater inflater = LayoutInflater.from(this);
		View popupLayout = inflater.inflate(R.layout.search_result_sub, null);
		timeSortButton = (Button) popupLayout.findViewById(R.id.searchtab_time_sort);
		relevanceSortButton = (Button) popupLayout.findViewById(R.id.searchtab_relevance_sort);
		timeSortButton.setOnClickListener(this);
		relevanceSortButton.setOnClickListener(this);

		// refresh is false so nothing loads before applyIntent has set the query.
		setSortMode(sortByRelevance, false);

		tabOne = popupLayout.findViewById(R.id.searchtab_one);
		tabTwo = popupLayout.findViewById(R.id.searchtab_two);
		tabFour = popupLayout.findViewById(R.id.searchtab_four);
		tabEight = popupLayout.findViewById(R.id.searchtab_eight);
		tabNine = popupLayout.findViewById(R.id.searchtab_nine);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabFour.setOnClickListener(this);
		tabEight.setOnClickListener(this);
		tabNine.setOnClickListener(this);

		currentTab = 0;
		// currentTab is 0 here, so selectTab resets and then selects the same first tab, and the
		// selected background is applied last.
		selectTab(currentTab, false);

		dropdownPopup = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		dropdownPopup.setAnimationStyle(R.style.PopupWindowAnimation);
		// A non-null background together with setOutsideTouchable lets the popup close on a touch
		// outside it.
		dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
		dropdownPopup.setOutsideTouchable(true);

		dropdownPopup.setOnDismissListener(new DismissListener(this));

		// Runs after the popup buttons exist because it calls setSortMode, which styles them and
		// starts the first load through resetScroll.
		applyIntent();

		// Removed again in onDestroy.
		KeywordManager.getInstance().addObserver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		PopupHelper.dismiss();
		KeywordManager.getInstance().deleteObserver(this);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open popup first and leaves the screen only on the next press.
		if (popupShowing) {
			popupShowing = false;

			dropdownPopup.dismiss();
		} else {
			super.onBackPressed();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		log.debug("onNewIntent");

		// setIntent must come first so applyIntent reads the new extras and not those from launch.
		setIntent(intent);
		applyIntent();
	}

	@Override
	protected void onPause() {
		if (popupShowing) {
			popupShowing = false;

			dropdownPopup.dismiss();
		}

		super.onPause();
	}
	
	@Override
	public final void refreshSkin() {
		super.refreshSkin();
		
		resultView.applyTheme();

		rootLayout.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.bg_pattern));
		
		// The flag is cleared before posting, so the first-visit popup task is queued only while
		// the stored setting is still true; posting runs it later on resultView's thread.
		if (PrefUtil.getBoolean("setting", "is_first_search_page",
				true)) {
			PrefUtil.putBoolean("setting", "is_first_search_page",
					false);
			resultView.post(new ShowResultPopupTask(this));
		}
	}

	public void update(Observable observable, Object data) {
		// Reacts only to KeywordManager; data is ignored and the follow state is read again from
		// the manager.
		if (observable == KeywordManager.getInstance()) {
			log.debug("update rss data");
			this.refreshSearchWord();
		}
	}

	final void refreshSearchWord() {
		// An empty word leaves the text and the button untouched.
		if (searchWord != null && searchWord.length() > 0) {
			searchWordView.setText(searchWord);
			int color = 0;
			// A followed word gets the translucent white tint and any other word gets the theme's
			// selected color, so the button shows follow state.
			if (KeywordManager.getInstance().hasKeyword(searchWord)) {
				color = getResources().getColor(R.color.translucent_white);
			} else {
				color = ThemeConfig.getSelectedColor();
			}
			Drawable newDrawable = SkinManager.getTintedDrawable(color,
					R.drawable.btn_tab_follow);
			submitButton.setBackgroundDrawable(newDrawable);
		}
	}

	private void applyIntent() {
		// get search word
		Intent intent = getIntent();
		searchWord = intent.getStringExtra("result_search_word");
		// The extra means time sort, so relevance is its negation; a missing extra gives
		// relevance.
		sortByRelevance = !intent.getBooleanExtra("search_time_sort", false);

		if (StringUtils.isEmpty(searchWord)) {
			searchWord = "";
		}

		// A missing source reads as 0, the edit-text event.
		int source = intent.getIntExtra("search_source", 0);

		searchParams.setQuery(searchWord);
		searchParams.setExtra(getEventTypeFromSource(source).getValue());

		// On the first intent selectedTag is still null and searchParams keeps the account set by
		// selectTab during onCreate.
		if (selectedTag != null) {
			searchParams.setAccount(selectedTag);
		}
		searchParams.setTimeSort(!sortByRelevance);
		
		// refresh is true, so this reload uses the query, extra and account set just above.
		setSortMode(sortByRelevance, true);		
		
		// Needed because refreshSearchWord skips an empty word, which would otherwise leave an
		// earlier word showing after onNewIntent.
		searchWordView.setText(searchWord);
		
		refreshSearchWord();
	}

	/**
	 * Maps the search_source values 0 to 7 to analytics events; any other value falls back to the
	 * edit-text event, as 0 does.
	 */
	private static EventType getEventTypeFromSource(int source) {
		switch (source) {
		case 0:
			return EventType.GO_TO_SEARCH_RESULT_FROM_EDITTEXT;

		case 1:
			return EventType.GO_TO_SEARCH_RESULT_FROM_SUGGEST;

		case 2:
			return EventType.GO_TO_SEARCH_RESULT_FROM_TAG;

		case 3:
			return EventType.GO_TO_SEARCH_RESULT_FROM_NOTIFICATION;

		case 4:
			return EventType.GO_TO_SEARCH_RESULT_FROM_SHARP;

		case 5:
			return EventType.GO_TO_SEARCH_RESULT_FROM_WIDGET;

		case 6:
			return EventType.GO_TO_SEARCH_RESULT_FROM_SUBSCRIBE;

		case 7:
			return EventType.GO_TO_SEARCH_RESULT_FROM_TOPIC;

		default:
			return EventType.GO_TO_SEARCH_RESULT_FROM_EDITTEXT;
		}
	}

	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
		case R.id.topbar_drop_menu_btn: {
			// Opening swaps in the up arrow; on closing, DismissListener restores the arrow. The
			// flag flips after either branch.
			if (popupShowing) {
				dropdownPopup.dismiss();
			} else {
				dropArrow.setImageDrawable(getResources()
						.getDrawable(R.drawable.ic_menu_up));
				dropdownPopup.showAsDropDown(popupAnchor);
			}
			popupShowing = !popupShowing;
		}
			break;

		case R.id.topbar_back:
			finish();
			break;

		case R.id.topbar_send: {
			if (searchWord == null || searchWord.length() == 0) {
				Logger.error("SearchResultActivity", "subbtn query error!");
				break;
			}

			// Stays disabled until SearchUpdateCallback re-enables it, so taps on it are ignored
			// while a request is pending.
			submitButton.setEnabled(false);
			KeywordManager mgr = KeywordManager.getInstance();
			// Toggles follow state; only the add path sets isUpdating, which is how the callback
			// tells an add from a removal.
			if (mgr.hasKeyword(searchWord)) {
				mgr.deleteKeyword(searchWord, new SearchUpdateCallback(this));
			} else {
				isUpdating = true;
				mgr.addKeyword(searchWord, new SearchUpdateCallback(this));
			}
		}
			break;

		case R.id.SearchWord: {
			Intent intent = new Intent(this, SearchSuggestActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Passes the current word so the suggestion screen opens pre-filled with it.
			startActivity(intent.putExtra("search_word", searchWord));
		}
			break;

		case R.id.searchtab_time_sort:
			// Each sort button is enabled only when it is not the current mode, and these guards
			// repeat that check, so a click always changes mode.
			if (!sortByRelevance) {
				setSortMode(true, true);
			}
			break;

		case R.id.searchtab_relevance_sort:
			if (sortByRelevance) {
				setSortMode(false, true);
			}
			break;

		// The codes skip values; they are the codes that findTabView and LoginPlatform.fromCode
		// take.
		case R.id.searchtab_one:
			selectTab(0, true);
			break;
		case R.id.searchtab_two:
			selectTab(1, true);
			break;
		case R.id.searchtab_four:
			selectTab(4, true);
			break;
		case R.id.searchtab_eight:
			selectTab(8, true);
			break;
		case R.id.searchtab_nine:
			selectTab(9, true);
			break;

		default:
			break;
		}
	}

	private void selectTab(int index, boolean refresh) {
		// The old view is looked up before currentTab changes so its background can be reset; when
		// both codes match, the selected background is set second and wins.
		View curr = findTabView(currentTab);
		View selected = findTabView(index);

		curr.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.search_tab_normal_background));
		selected.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.search_tab_selected_background));
		SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(),
				selected.getBackground());
		currentTab = index;

		// Any nonzero code becomes an account filter, for example 4 gives
		// LoginPlatform.fromCode(4); 0 clears the filter.
		if (index != 0) {
			selectedTag = LoginPlatform.fromCode(index);
		} else {
			selectedTag = null;
		}

		searchParams.setAccount(selectedTag);

		if (refresh) {
			resultView.resetScroll(searchParams, true);
		}
	}

	/**
	 * Any code outside the five cases returns the first tab.
	 */
	private View findTabView(int index) {
		switch (index) {
		case 0:
			return tabOne;
		case 1:
			return tabTwo;
		case 4:
			return tabFour;
		case 8:
			return tabEight;
		case 9:
			return tabNine;
		}

		return tabOne;
	}

	/**
	 * With byRelevance true the time button is drawn selected and disabled and the relevance
	 * button is normal; false reverses this. searchParams gets the inverse as its time-sort flag.
	 */
	private void setSortMode(boolean byRelevance, boolean refresh) {
		this.sortByRelevance = byRelevance;

		timeSortButton.setEnabled(!sortByRelevance);
		relevanceSortButton.setEnabled(sortByRelevance);

		if (sortByRelevance) {
			timeSortButton.setBackgroundDrawable(SkinManager
					.getDrawable2(R.drawable.search_tab_selected_background));
			SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(),
					timeSortButton.getBackground());

			relevanceSortButton.setBackgroundDrawable(SkinManager
					.getDrawable2(R.drawable.search_tab_normal_background));
		} else {
			timeSortButton.setBackgroundDrawable(SkinManager
					.getDrawable2(R.drawable.search_tab_normal_background));
			relevanceSortButton.setBackgroundDrawable(SkinManager
					.getDrawable2(R.drawable.search_tab_selected_background));
			SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(),
					relevanceSortButton.getBackground());
		}

		searchParams.setTimeSort(!sortByRelevance);

		if (refresh) {
			resultView.resetScroll(searchParams, true);
		}
	}
}
