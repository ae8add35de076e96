/*
 * Search-suggestion request that never attaches the user id: send, sendSearchSuggest and
 * buildRequestUrl all pass needlogin false. Its base URI is only the scheme, host and type path,
 * without the client, device and cookie query parameters that ApiRequest adds.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.log.Logger;
import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.ServerUrls;
import com.yr.smblog.request.TokenRequest;

/**
 * 搜索建议请求
 */
public class SearchSuggestRequest extends ApiRequest {
	public static Logger LOG = new Logger(SearchSuggestRequest.class);

	public SearchSuggestRequest(ApiListener listener) {
		super(ApiType.API_REQ_GET_SEARCH_SUGGEST, listener);
	}

	@Override
	protected final Uri getBaseUri() {
		return buildUri(ServerUrls.scheme,
				ServerUrls.hostAndPort,
				ApiType.getPath(type));
	}

	@Override
	public final void send(ParamsProvider params) {
		// The cast rejects any provider other than TokenRequest with ClassCastException, while
		// null passes through.
		super.send((TokenRequest)params, false);
	}

	public final void sendSearchSuggest(TokenRequest params) {
		super.send(params, false);
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params) throws ApiException {
		return super.buildRequestUrl((TokenRequest)params, false);
	}

}
