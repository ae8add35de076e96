/*
 * Plain set of four load states, with no fields or logic.
 */
package com.yr.smblog.rssdata;

/*package*/ enum RecommendLoadState {
	STATE_EMPTY, STATE_ERROR, STATE_LOADING, STATE_READY;
}
