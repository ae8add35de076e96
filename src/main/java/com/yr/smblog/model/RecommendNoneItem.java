/*
 * Placeholder recommendation entry of the none type; parseData reads nothing.
 */
package com.yr.smblog.model;

import org.json.JSONObject;

public final class RecommendNoneItem extends RecommendItem
{
  public RecommendNoneItem()
  {
    this.type = RecommendType.RecommendNone;
  }

  public final void parseData(JSONObject object)
  {
  }
}
