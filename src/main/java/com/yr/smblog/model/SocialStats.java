/*
 * Reads repost and comment counts from a JSON object string.
 */
package com.yr.smblog.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialStats
  implements Serializable
{
  private int repostCount;
  private int commentCount;

  public static SocialStats parse(String json)
  {
    SocialStats stats = new SocialStats();
    // Null or malformed input still returns an object, with both counts left at 0; a missing key
    // also reads as 0 through optInt.
    if (json != null)
    {
      try
      {
        JSONObject object = new JSONObject(json);
        stats.repostCount = object.optInt("numRepost");
        stats.commentCount = object.optInt("numComment");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return stats;
  }

  public final int getRepostCount()
  {
    return this.repostCount;
  }

  public final int getCommentCount()
  {
    return this.commentCount;
  }
}
