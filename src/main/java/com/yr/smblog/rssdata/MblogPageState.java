/*
 * Home page display states; the pager state makes MblogRequestCallback defer a refresh.
 */
package com.yr.smblog.rssdata;

/*package*/ enum MblogPageState {
	HOME_PAGE_STATE_LOADING,
	HOME_PAGE_STATE_ERROR,
	HOME_PAGE_STATE_LIST,
	HOME_PAGE_STATE_PAGER;
}
