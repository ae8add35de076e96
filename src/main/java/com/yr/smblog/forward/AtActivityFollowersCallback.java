/*
 * Receives the result of the followers request for the mention picker and passes it to the
 * activity. On success the response is read as an ItemListCache and its items go to
 * onFollowersDataReady; on error onFollowersDataError runs.
 */
package com.yr.smblog.forward;

import com.yr.login.LoginPlatform;
import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.ItemListCache;
import java.util.List;

final class AtActivityFollowersCallback
  implements ApiListener
{
  final AtActivity activity;
  final LoginPlatform account;

  AtActivityFollowersCallback(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
    // The account type is copied when the callback is built, so later changes to the activity's
    // field do not reach it.
    this.account = this.activity.accountType;
  }

  @Override
  public final void onError(int paramInt)
  {
    this.activity.onFollowersDataError();
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    // The cast throws ClassCastException if the response is not an ItemListCache.
    ItemListCache localItemListCache = (ItemListCache)paramObject;
    List localList = localItemListCache.getItems();
    this.activity.onFollowersDataReady(localList);
  }
}
