/*
 * Delivers the hot-tag request result to the suggestion screen; on error it logs the code and
 * passes an empty list, which showSuggestions stores but shows nothing from.
 */
package com.yr.smblog.search;

import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.ResultList;

final class SuggestLoadCallback
  implements ApiListener
{
  final SearchSuggestActivity activity;

  SuggestLoadCallback(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(int paramInt)
  {
    activity.log.error("get search tag errorcode : " + paramInt);
    activity.showSuggestions(new ResultList());
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    activity.showSuggestions((ResultList)paramObject);
  }
}
