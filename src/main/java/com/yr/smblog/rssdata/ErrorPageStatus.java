/*
 * Lists the three states of an error page: loading, network failure, empty data.
 */
package com.yr.smblog.rssdata;

public enum ErrorPageStatus {
	enErrorPageStatusLoading,
	enErrorPageStatusErrorNet,
	enErrorPageStatusEmptyData;
	
	private ErrorPageStatus(){
		
	}
}
