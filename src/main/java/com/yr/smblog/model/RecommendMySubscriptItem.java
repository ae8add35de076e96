/*
 * Recommendation entry of the my-subscript type; parseData ignores its JSON.
 */
package com.yr.smblog.model;

import org.json.JSONObject;

public final class RecommendMySubscriptItem extends RecommendItem
{
  public RecommendMySubscriptItem()
  {
    this.type = RecommendType.RecommendMySubscript;
  }

  public final void parseData(JSONObject object)
  {
  }
}
