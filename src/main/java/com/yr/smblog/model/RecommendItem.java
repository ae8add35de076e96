/*
 * Abstract base for recommendation entries parsed from JSON. fillBase fills the shared fields and
 * returns the nested data object, which a subclass reads in parseData. type stays null unless a
 * subclass assigns it, and equals compares it along with the shared text fields.
 */
package com.yr.smblog.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yr.util.StringUtils;

public abstract class RecommendItem
  implements Serializable
{
  /**
   * Text fields start as empty strings, so the getters return a string even before any parsing.
   */
  private String id = "";
  private String name = "";
  private String image = "";
  private String info = "";
  private String updateTime = "";
  private RecommendTopicStatus status = RecommendTopicStatus.RecommendTopicStatusNone;
  protected RecommendType type = null;

  /**
   * Throws NullPointerException when either argument is null. Only the first entry of images is
   * kept, or an empty string when the array is absent. A missing data key makes getJSONObject
   * throw JSONException after the base fields are already set.
   */
  public static JSONObject fillBase(JSONObject object, RecommendItem item)
    throws JSONException
  {
    if ((object != null) && (item != null))
    {
      item.id = object.optString("id");
      item.name = object.optString("name");
      JSONArray images = object.optJSONArray("images");
      item.image = images != null ? images.optString(0) : "";
      item.info = object.optString("info");
      String status = object.optString("status");
      item.parseStatus(status);
      item.updateTime = object.optString("update_time");
      return object.getJSONObject("data");
    }
    throw new NullPointerException();
  }

  /**
   * Walks the enum constants in declaration order and keeps the first whose matches accepts the
   * value. If none matches, the current status is kept, which by default is
   * RecommendTopicStatusNone.
   */
  private void parseStatus(String value)
  {
    RecommendTopicStatus[] statuses = RecommendTopicStatus.values();
    int count = statuses.length;
    for (int j = 0; ; j++)
    {
      if (j >= count)
        return;
      RecommendTopicStatus candidate = statuses[j];
      if (!candidate.matches(value))
         continue;
      this.status = candidate;
      return;
    }
  }

  public final void setStatus(RecommendTopicStatus status)
  {
    this.status = status;
  }

  public abstract void parseData(JSONObject object)
    throws JSONException;

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setInfo(String info)
  {
    this.info = info;
  }

  public final void setUpdateTime(String updateTime)
  {
    this.updateTime = updateTime;
  }

  /**
   * status and updateTime are not compared, so two items differing only there count as equal. A
   * null argument gives false.
   */
  public boolean equals(Object other)
  {
    boolean bool = false;
    if (other != null)
    {
      RecommendItem otherItem = (RecommendItem)other;
      if ((otherItem.type == this.type) && (StringUtils.isEqual(otherItem.id, this.id)) && (StringUtils.isEqual(otherItem.name, this.name)) && (StringUtils.isEqual(otherItem.image, this.image)) && (StringUtils.isEqual(otherItem.info, this.info)))
        bool = true;
    }
    return bool;
  }

  public final String getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getImage()
  {
    return this.image;
  }

  public final String getInfo()
  {
    return this.info;
  }

  public final String getUpdateTime()
  {
    return this.updateTime;
  }

  public final RecommendTopicStatus getStatus()
  {
    return this.status;
  }

  public final RecommendType getType()
  {
    return this.type;
  }
}
