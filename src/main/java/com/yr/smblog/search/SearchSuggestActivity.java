/*
 * Search input screen where the user types a word, sees recent history as suggestions or a grid of
 * hot tags, and submits to open SearchResultActivity. onCreate wires the input, the clear and
 * cancel controls, the suggestion list with a footer that also searches, and the tag grid. Hot
 * tags come from ApiCacheManager's cache, or from a fetch whose SuggestLoadCallback hands them to
 * showSuggestions. History suggestions are filled in by SuggestionHandler. An empty input shows
 * the tag grid and any other input shows the suggestion list.
 */
package com.yr.smblog.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.cache.HistoryList;
import com.yr.smblog.cache.ResultList;
import com.yr.smblog.request.HotKeysRequest;
import com.yr.smblog.feed.ApiCacheManager;
import com.yr.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchSuggestActivity extends BaseActivity {
	/**
	 * Cap on the history rows that SuggestionHandler keeps in suggestions.
	 */
	final int maxSuggestions = 5;

	HistoryList historyModel;
	/**
	 * Replaced as a whole by SuggestionHandler rather than added to.
	 */
	List suggestions = new LinkedList();
	EditText searchInput;
	ImageView clearButton;
	ListView suggestList;
	private TextView cancelButton;
	TextView footerText;
	private ImageView footerIcon;
	View footerView;
	Logger log = new Logger("SearchSuggestActivity");
	SuggestAdapter suggestAdapter;
	Handler handler;

	int searchSource = 0;
	String searchWord;
	GridView tagGrid;
	private SuggestSimpleAdapter tagAdapter;

	private View topBar = null;
	private Intent intent;
	int latestRequestId;

	/**
	 * Starts empty so the first showSuggestions call has a non-null list; it is later overwritten
	 * by the cache lookup, which may return null.
	 */
	ResultList suggestionsResult = new ResultList();
	/**
	 * Backing rows for tagAdapter, each a map under the key ItemText; showSuggestions adds to it.
	 */
	ArrayList tagItems = new ArrayList();

	ApiListener loadCallback = new SuggestLoadCallback(this);
	Runnable loadSuggestions = new SuggestionLoader(this);

	private View.OnKeyListener keyListener = new EnterKeyListener(this);
	private View.OnClickListener cancelListener = new CloseClickListener(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.search_edit);
		latestRequestId = 0;

		topBar = findViewById(R.id.searchedittopbar);
		cancelButton = (TextView) findViewById(R.id.topbar_editbox_cancel);
		footerView = getLayoutInflater().inflate(
				R.layout.search_suggest_footer, null);
		footerText = (TextView) footerView
				.findViewById(R.id.search_suggest_footer_text);
		footerIcon = (ImageView) footerView
				.findViewById(R.id.search_suggest_footer_icon);

		searchInput = (EditText) findViewById(R.id.searchedittext);
		searchInput.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);
		searchInput.setOnKeyListener(this.keyListener);

		clearButton = (ImageView) findViewById(R.id.search_input_clear);
		clearButton.setOnClickListener(new ClearInputClickListener(this));

		suggestList = (ListView) findViewById(R.id.suggestlist);

		intent = getIntent();
		searchWord = intent.getStringExtra("search_word");
		// A missing extra becomes "" so the length checks below work.
		if (searchWord == null) {
			searchWord = "";
		}

		searchInput.setText(searchWord);
		// The clear button shows only when there is text to clear.
		this.clearButton.setVisibility(searchWord.length() > 0 ? View.VISIBLE
				: View.GONE);
		searchInput.addTextChangedListener(new SuggestTextWatcher(this));

		suggestAdapter = new SuggestAdapter(this);

		handler = new SuggestionHandler(this);

		suggestList.addFooterView(footerView);
		suggestList.setAdapter(suggestAdapter);
		this.cancelButton.setOnClickListener(this.cancelListener);

		if (searchWord != null) {
			// Puts the cursor after the pre-filled word.
			searchInput.setSelection(searchWord.length());
		}

		if (!StringUtils.isEmpty(searchWord)) {
			// Removing first leaves at most one pending load of this runnable.
			this.handler.removeCallbacks(loadSuggestions);
			this.handler.post(loadSuggestions);
		}

		// The keyboard is requested 300 ms after creation instead of at once.
		new Handler().postDelayed(new ShowKeyboardTask(this), 300L);
		this.footerView.setOnClickListener(new SearchClickListener(this));

		// 加载搜索标签

		tagGrid = (GridView) findViewById(R.id.search_edit_tag_grid);
		tagAdapter = new SuggestSimpleAdapter(this, this, tagItems,
				new String[] { "ItemText" }, new int[] { R.id.item_text });
		tagGrid.setAdapter(tagAdapter);
		// With the initial empty list this returns without adding rows.
		showSuggestions(suggestionsResult);
		tagGrid.setOnItemClickListener(new SuggestionItemClickListener(this));

		HotKeysRequest req = new HotKeysRequest();
		suggestionsResult = ApiCacheManager.getInstance()
				.getCachedEntry(req);
		// On a cache miss or an empty cached list the request is fetched, and loadCallback renders
		// the result when it arrives.
		if ((suggestionsResult != null)
				&& (!suggestionsResult.getItems().isEmpty())) {
			showSuggestions(suggestionsResult);
		} else {
			ApiCacheManager.getInstance().fetchEntry(req, loadCallback);
		}

		// Decides the first view: the tag grid for an empty input, the suggestion list otherwise.
		if (this.searchInput.getText().length() == 0) {
			this.suggestList.setVisibility(View.GONE);
			this.tagGrid.setVisibility(View.VISIBLE);
		} else {
			this.suggestList.setVisibility(View.VISIBLE);
			this.tagGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(0, 0);
	}

	/**
	 * Null data keeps the previous result and adds nothing; an empty list is stored but shows
	 * nothing. Up to 9 items are added as grid rows, so 12 hot keys give 9 tiles; rows are added
	 * to tagItems rather than replacing it.
	 */
	void showSuggestions(ResultList data) {
		if (data != null) {
			this.suggestionsResult = data;
		} else {
			return;
		}

		List items = this.suggestionsResult.getItems();
		if (items.isEmpty()) {
			return;
		}

		int displayCount = 0;
		if (items.size() > 9) {
			displayCount = 9;
		} else {
			displayCount = items.size();
		}

		for (int i = 0; i < displayCount; ++i) {
			HashMap map = new HashMap();
			map.put("ItemText", items.get(i));
			this.tagItems.add(map);
		}
		this.tagAdapter.notifyDataSetChanged();
	}

	// Opens the result page for the current input and closes this screen
	void startSearch(View view) {
		// searchWord is updated before the result intent is built.
		searchWord = searchInput.getText().toString();
		Intent resultIntent = new Intent(this, SearchResultActivity.class);
		resultIntent.putExtra("result_search_word", searchInput.getText().toString());
		// searchSource is passed as is; getEventTypeFromSource in the result screen treats 0 as
		// typed in the edit box.
		resultIntent.putExtra("search_source", searchSource);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(resultIntent);
		((InputMethodManager) searchInput.getContext().getSystemService("input_method"))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Finishing removes this screen, so Back from the results skips it; the zero transition
		// drops the exit animation.
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected final void refreshSkin() {
		topBar.setBackgroundColor(SkinManager.getColorById(R.color.page_navigation));
		
		suggestAdapter.refreshTextColor();
		tagAdapter.refreshTextColor();
	
		footerView.setBackgroundColor(SkinManager.getColorById(R.color.main_background));
		footerText.setTextColor(SkinManager.getColorById(R.color.accent_text));
		
		footerIcon.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.search_slow_icon));
		
		searchInput.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.bg_pattern));
		clearButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.btn_clear_input));
	}
}
