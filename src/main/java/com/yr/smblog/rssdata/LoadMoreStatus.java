/*
 * Lists the three states of the load-more footer: hidden, loading, awaiting a click.
 */
package com.yr.smblog.rssdata;

public enum LoadMoreStatus {
	enLoadMoreStatusHide,
	enLoadMoreStatusLoading,
	enLoadMoreStatusClick;
	
	private LoadMoreStatus(){
		
	}
}
