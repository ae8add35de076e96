/*
 * Refreshes the suggestion list from search history when it gets message code 0, creating the
 * history model on first use and keeping at most maxSuggestions entries. It runs on the looper of
 * the thread that created it, here the activity's onCreate thread.
 */
package com.yr.smblog.search;

import android.os.Handler;
import android.os.Message;

import com.yr.smblog.cache.HistoryList;

import java.util.List;

final class SuggestionHandler extends Handler
{
  final SearchSuggestActivity activity;

  SuggestionHandler(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final synchronized void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
    {
      if (activity.historyModel == null)
        activity.historyModel = new HistoryList();
      List localList = activity.historyModel.getItems();
      // subList gives a view of the leading entries, so 8 history entries become the first 5.
      if (localList.size() > activity.maxSuggestions)
        localList = localList.subList(0, activity.maxSuggestions);
      activity.suggestions = localList;
      activity.suggestAdapter.notifyDataSetChanged();
      break;
    }
    default:
      break;
    }
  }
}
