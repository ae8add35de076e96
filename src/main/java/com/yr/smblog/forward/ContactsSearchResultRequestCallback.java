/*
 * Receives the contact search response. Both outcomes hide the loading bar and end the list's
 * refresh state. An item-list response is appended to the activity's shared results, with a toast
 * if the page is empty; an error is logged and shows a toast only for code 500. loadMoreTask is
 * then posted to the UI thread after every error and after every item-list success.
 */
package com.yr.smblog.forward;

import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.R;
import com.yr.smblog.cache.ItemListCache;
import com.yr.smblog.dialog.DialogFactory;

final class ContactsSearchResultRequestCallback
  implements ApiListener
{
  final ContactsSearchResultActivity activity;

  ContactsSearchResultRequestCallback(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  /**
   * Synchronized with onError on the same instance, so the two handlers never run at once for one
   * callback.
   */
  private synchronized void handleSuccess(ApiResponse paramApiResponse)
  {
    this.activity.hideLoadingBar();
    this.activity.resultList.onRefreshComplete();
    // A response of any other type only ends the loading state; nothing is added and loadMoreTask
    // is not posted.
    if ((paramApiResponse instanceof ItemListCache))
    {
      ItemListCache localItemListCache = (ItemListCache)paramApiResponse;
      // An empty page still goes on to post loadMoreTask.
      if (localItemListCache.getItems().size() == 0)
        DialogFactory.makeToastWithDuration(this.activity, this.activity.getResources().getString(R.string.no_contact_found), Toast.LENGTH_SHORT).show();
      // Results accumulate across pages, and nothing here clears the list.
      this.activity.results.addAll(localItemListCache.getItems());
      this.activity.runOnUiThread(this.activity.loadMoreTask);
    }
  }

  @Override
  public final synchronized void onError(int paramInt)
  {
    this.activity.hideLoadingBar();
    this.activity.resultList.onRefreshComplete();
    this.activity.logger.debug("api error");
    if (paramInt == 500)
    {
      this.activity.logger.debug("errorcode 500");
      // The toast is posted through runOnUiThread, so it is shown on the UI thread whichever
      // thread delivers the error.
      this.activity.runOnUiThread(new ContactsSearchResultToastRunnable(this));
    }
    this.activity.runOnUiThread(this.activity.loadMoreTask);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    handleSuccess((ApiResponse)paramObject);
  }
}
