/*
 * Lets the user pick someone to mention. It lists the followers of the chosen account, which can
 * be filtered by typed text or by side-bar letter, and offers a button that opens
 * ContactsSearchResultActivity for a server search. Followers come from UserDataManager: cached
 * data is shown first, then a fetch calls back into onFollowersDataReady or onFollowersDataError.
 * Both callbacks post their UI work with runOnUiThread. A person picked on the search page is
 * returned unchanged to this activity's caller.
 */
package com.yr.smblog.forward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yr.activity.ActivityResultListener;
import com.yr.activity.BaseActivity;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.adapter.ContactItem;
import com.yr.smblog.adapter.FilterableListAdapter;
import com.yr.smblog.cache.ItemListCache;
import com.yr.smblog.feed.UserDataManager;
import com.yr.smblog.model.MblogUserSession;
import com.yr.view.LetterIndexSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要@的人：关注列表按拼音分组，可过滤，也可到服务器搜索
 */
public class AtActivity extends BaseActivity implements View.OnClickListener, ActivityResultListener {

	/**
	 * Platform of the account being used, read from the intent in onCreate and forwarded to the
	 * search page.
	 */
	LoginPlatform			accountType;
	FilterableListAdapter	adapter;
	EditText				contentInput;
	TextView				atText;
	View					footerView;
	ListView				contactList;
	/**
	 * Replaced with a new list each time follower data arrives.
	 */
	List					followers	= new ArrayList();
	/**
	 * Set to true before any data is requested, and reset only by refreshUi.
	 */
	boolean					loading;
	boolean					finished;
	String					keyword;
	private ProgressBar		progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_activity);
		this.accountType = (LoginPlatform) getIntent().getSerializableExtra("com.yr.smblog.ui.extra.mblog.type");
		findViewById(R.id.at_back).setOnClickListener(new AtActivityBackListener(this));
		this.progressBar = (ProgressBar) findViewById(R.id.at_progress);
		this.footerView = findViewById(R.id.at_footer);
		this.atText = (TextView) findViewById(R.id.at_search_text);
		this.atText.setOnClickListener(this);
		this.contentInput = (EditText) findViewById(R.id.at_input);
		this.contentInput.addTextChangedListener(new AtActivityTextWatcher(this));
		this.contactList = (ListView) findViewById(R.id.at_search_list);
		// The adapter receives the list held at this moment; onFollowersDataReady later assigns a
		// new list to the field instead of filling this one.
		this.adapter = new FilterableListAdapter(this, this.followers);
		this.contactList.setAdapter(this.adapter);
		this.contactList.setOnItemClickListener(new AtActivityItemClickListener(this));
		((LetterIndexSideBarView) findViewById(R.id.at_side_bar)).setLetterListener(new AtActivitySearchListener(this));
		// 先显示缓存，再从服务器取
		this.loading = true;
		UserDataManager manager = UserDataManager.forUser(this.accountType);
		ItemListCache cached = manager.getCachedData();
		// Cached data is converted immediately, so with a cache present onFollowersDataReady runs
		// twice: once here and once for the fetch.
		if (cached != null)
			onFollowersDataReady(cached.getItems());
		manager.fetchData(new AtActivityFollowersCallback(this));
	}

	final void refreshUi() {
		// Marks loading finished and hides the spinner. It is meant to run on the UI thread, since
		// it touches a view.
		this.loading = false;
		this.progressBar.setVisibility(View.GONE);
	}

	final void onFollowersDataReady(List users) {
		// Each element is cast to MblogUserSession and wrapped in a ContactItem. An element of any
		// other type fails the cast.
		List items = new ArrayList();
		for (int i = 0; i < users.size(); i++)
			items.add(new ContactItem((MblogUserSession) users.get(i)));
		this.followers = items;
		// May run on the fetch's worker thread, so the screen update is posted to the UI thread.
		runOnUiThread(new AtActivityRefreshRunnable(this));
	}

	final void onFollowersDataError() {
		runOnUiThread(new AtActivityErrorRunnable(this));
	}

	// 到服务器搜索输入的名字
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, ContactsSearchResultActivity.class);
		intent.putExtra("com.yr.smblog.ui.extra.mblog.type", this.accountType);
		// The keyword is trimmed, and an empty string is still passed along.
		intent.putExtra("com.yr.smblog.main.keyword", this.contentInput.getText().toString().trim());
		// Opened through launchForResult with this activity as the listener, so the result comes
		// back to onActivityResult below.
		launchForResult(intent, this);
	}

	// 搜索结果页选中的人直接返回
	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// A cancelled search keeps this page open; only RESULT_OK forwards the picked data and
		// finishes.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
