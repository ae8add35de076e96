/*
 * Searches the server for users matching the keyword passed in the intent, and loads further pages
 * when the user pulls up from the end. The refresh listener issues each page request. onCreate
 * calls that same listener once to load the first page. The helper classes read and write the
 * package-visible results, page and keyword fields, and finishLoading makes the adapter redraw.
 */
package com.yr.smblog.forward;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginPlatform;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在服务器上搜索用户，上拉加载下一页
 */
public class ContactsSearchResultActivity extends BaseActivity {

	/**
	 * Final, so the same list object is kept for the activity's lifetime and helpers add to it in
	 * place.
	 */
	final List						results		= new ArrayList();
	PullToRefreshListView			resultList;
	/**
	 * Created once when the activity is built and reused for every page.
	 */
	final Runnable					loadMoreTask	= new ContactsSearchResultFinishRunnable(this);
	final Logger					logger		= new Logger("ContactsSearchResultActivity");
	LoginPlatform					accountType;
	/**
	 * Starts at 0; no code in this class changes it.
	 */
	int								page;
	String							keyword;
	private ContactsSearchResultAdapter	adapter;
	private ProgressBar				loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_search_result_activity);
		this.accountType = (LoginPlatform) getIntent().getSerializableExtra("com.yr.smblog.ui.extra.mblog.type");
		this.keyword = getIntent().getStringExtra("com.yr.smblog.main.keyword");
		findViewById(R.id.contacts_result_back).setOnClickListener(new ContactsSearchResultBackListener(this));
		this.loadingBar = (ProgressBar) findViewById(R.id.contacts_result_progress);
		this.resultList = (PullToRefreshListView) findViewById(R.id.contacts_result_list);
		this.adapter = new ContactsSearchResultAdapter(this);
		this.resultList.setAdapter(this.adapter);
		this.resultList.setOnItemClickListener(new ContactsSearchResultItemClickListener(this));
		// Only pulling from the end is allowed, so pulling down at the top does nothing.
		this.resultList.setMode(PullMode.PULL_FROM_END);
		ContactsSearchResultRefreshListener refreshListener = new ContactsSearchResultRefreshListener(this);
		this.resultList.setOnRefreshListener(refreshListener);
		// 第一页与上拉加载是同一个请求
		refreshListener.onRefresh(PullMode.PULL_FROM_END);
	}

	@Override
	protected void refreshSkin() {
		// A skin change only recolours the text drawn by the adapter.
		this.adapter.refreshTextColor();
	}

	final void hideLoadingBar() {
		this.loadingBar.setVisibility(View.GONE);
	}

	/**
	 * Only redraws the list; hiding the spinner is done separately by hideLoadingBar.
	 */
	final void finishLoading() {
		this.adapter.notifyDataSetChanged();
	}
}
