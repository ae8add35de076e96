/*
 * Recommendation entry of the search-bar type, carrying no data; parseData reads nothing.
 */
package com.yr.smblog.model;

import org.json.JSONObject;

public final class RecommendSearchBarItem extends RecommendItem
{
  public RecommendSearchBarItem()
  {
    this.type = RecommendType.RecommendSearchBar;
  }

  public final void parseData(JSONObject object)
  {
  }
}
