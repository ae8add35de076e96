/*
 * Recommendation entry for a search: the query text, a result count and a time-sort flag come from
 * JSON, while the account and an extra string come only from setters. Callers can also build one
 * by hand through setQuery and setTimeSort without calling parseData.
 */
package com.yr.smblog.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.yr.login.LoginPlatform;

public final class RecommendSearchQueryItem extends RecommendItem
{
  private String query;
  private int num;
  /**
   * parseData never sets this; it stays null until setAccount is called.
   */
  private LoginPlatform account = null;
  /**
   * Defaults to false, so an entry built without parseData or setTimeSort sorts without time
   * order.
   */
  private Boolean timeSort = Boolean.valueOf(false);
  /**
   * Like account, this is set only through setExtra.
   */
  private String extra = null;

  public RecommendSearchQueryItem()
  {
    this.type = RecommendType.RecommendSearchQuery;
  }

  public final String getQuery()
  {
    return this.query;
  }

  public final void setAccount(LoginPlatform account)
  {
    this.account = account;
  }

  public final void setTimeSort(Boolean timeSort)
  {
    this.timeSort = timeSort;
  }

  public final void setQuery(String query)
  {
    this.query = query;
  }

  public final void parseData(JSONObject object)
    throws JSONException
  {
    JSONObject data = fillBase(object, this);
    this.query = data.optString("query");
    // A missing num reads as 0.
    this.num = data.optInt("num");
    // Only a timesort value of exactly 1 turns time sorting on; 0, a missing key (default 0) or
    // any other number such as 2 gives false.
    this.timeSort = Boolean.valueOf(data.optInt("timesort", 0) == 1);
  }

  public final int getNum()
  {
    return this.num;
  }

  public final void setExtra(String extra)
  {
    this.extra = extra;
  }

  public final Boolean getTimeSort()
  {
    return this.timeSort;
  }

  public final LoginPlatform getAccount()
  {
    return this.account;
  }

  public final String getExtra()
  {
    return this.extra;
  }
}
