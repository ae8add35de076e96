/*
 * Recommendation entry of the mblog-list type that also carries a count read from its JSON.
 */
package com.yr.smblog.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendMblogItem extends RecommendItem
{
  private int num;

  public RecommendMblogItem()
  {
    this.type = RecommendType.RecommendMblogList;
  }

  public final int getNum()
  {
    return this.num;
  }

  public final void parseData(JSONObject object)
    throws JSONException
  {
    // num is read from the object that fillBase returns; a missing key reads as 0.
    this.num = fillBase(object, this).optInt("num");
  }

  public final boolean equals(Object other)
  {
    // Adds the num comparison to whatever the superclass check decides.
    return (super.equals(other)) && (((RecommendMblogItem)other).num == this.num);
  }
}
