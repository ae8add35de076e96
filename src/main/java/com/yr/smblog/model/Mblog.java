/*
 * Builds a serializable post model from a JSON string. parse reads each key into the fields and
 * recurses for an embedded original post. It hands the author, third-party info, image list and
 * social stats to their own parsers. After parsing, only tag and query can be changed.
 */
package com.yr.smblog.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.yr.smblog.R;
import com.yr.util.AppContext;

public final class Mblog
  implements Serializable
{
  private String docId;
  private String url;
  private UserProfile author;
  private Mblog originalMblog = null;
  private SocialStats socialStats = null;
  private ThirdPartyInfo thirdInfo;
  private String query;
  private String content;
  private int timestamp;
  private String tag;
  private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

  /**
   * Never returns null. A null string gives a blank post with an empty image list. On a
   * JSONException, fields assigned before the failing key keep their values and the rest stay at
   * their defaults.
   */
  public static Mblog parse(String json)
  {
    Mblog mblog = new Mblog();
    if (json != null)
    {
      try
      {
        JSONObject object = new JSONObject(json);
        mblog.author = object.isNull("author") ? null : UserProfile.parse(object.optString("author"));
        // string resource used when the content is missing
        mblog.content = object.isNull("content") ? AppContext.getContext().getString(R.string.mblog_deleted) : object.optString("content");
        // Missing timestamp, docId or url values become 0 or empty strings through the opt calls,
        // not null.
        mblog.timestamp = object.optInt("timestamp");
        mblog.docId = object.optString("docId");
        mblog.url = object.optString("url");
        mblog.thirdInfo = object.isNull("thirdInfo") ? null : ThirdPartyInfo.parse(object.getString("thirdInfo"));
        if (!object.isNull("images"))
          mblog.images = ImageInfo.parseList(object.optString("images"));
        // The key is read exactly as spelled here. The nested post goes through this same method,
        // so a chain of originals parses recursively to any depth the JSON holds.
        if (!object.isNull("orignalMblog"))
          mblog.originalMblog = parse(object.optString("orignalMblog"));
        if (!object.isNull("socialStats"))
          mblog.socialStats = SocialStats.parse(object.optString("socialStats"));
        if (!object.isNull("query"))
          mblog.query = object.optString("query");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return mblog;
  }

  public final String getContent()
  {
    return this.content;
  }

  public final Mblog getOriginalMblog()
  {
    return this.originalMblog;
  }

  public final void setTag(String tag)
  {
    this.tag = tag;
  }

  public final SocialStats getSocialStats()
  {
    return this.socialStats;
  }

  public final void setQuery(String query)
  {
    this.query = query;
  }

  public final int getTimestamp()
  {
    return this.timestamp;
  }

  public final UserProfile getAuthor()
  {
    return this.author;
  }

  public final ArrayList<ImageInfo> getImages()
  {
    return this.images;
  }

  public final String getDocId()
  {
    return this.docId;
  }

  public final String getUrl()
  {
    return this.url;
  }

  public final ThirdPartyInfo getThirdInfo()
  {
    return this.thirdInfo;
  }

  public final String getQuery()
  {
    return this.query;
  }
}
