/*
 * Receives the result of one suggestion request and passes it to the activity, unless a newer
 * request has started since. Results go into activity.historyModel and are signalled with message
 * 0 on the activity's handler.
 */
package com.yr.smblog.search;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.HistoryList;

final class SuggestApiCallback
  implements ApiListener
{
  final SearchSuggestActivity activity;
  // only the most recently started request may publish its result
  private int sessionId;

  public SuggestApiCallback(SearchSuggestActivity paramSearchSuggestActivity)
  {
    this.activity = paramSearchSuggestActivity;
    // Each new callback claims the next id. With callbacks 4 and 5 both alive, a late reply to 4
    // fails the id check and is dropped.
    this.sessionId = ++this.activity.latestRequestId;
  }

  private synchronized void onSuggestResult(ApiResponse paramApiResponse)
  {
    Logger.print("suggest api", "on api Completed!");
    // A null response, or one that is not a HistoryList, is ignored and no message is sent.
    if ((this.sessionId == this.activity.latestRequestId) && (paramApiResponse != null) && ((paramApiResponse instanceof HistoryList)))
    {
      this.activity.historyModel = ((HistoryList)paramApiResponse);
      this.activity.handler.sendEmptyMessage(0);
    }
  }

  @Override
  public final synchronized void onError(int paramInt)
  {
    Logger.print("suggest api", "on api error!");
    if (this.sessionId == this.activity.latestRequestId)
    {
      // An error publishes an empty list, so the handler still fires, just with no entries.
      this.activity.historyModel = new HistoryList();
      this.activity.handler.sendEmptyMessage(0);
    }
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    onSuggestResult((ApiResponse)paramObject);
  }
}
