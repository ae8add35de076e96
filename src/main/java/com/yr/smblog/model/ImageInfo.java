/*
 * Builds image records, each holding a large-picture URL and a thumbnail URL, from JSON text.
 * parseList reads a JSON array whose elements are JSON object strings and passes each one to
 * parseImage.
 */
package com.yr.smblog.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageInfo
  implements Serializable
{
  private String bigUrl;
  private String thumbUrl;

  /**
   * A null or malformed array yields an empty list, so callers never receive null.
   */
  public static ArrayList parseList(String json)
  {
    ArrayList images = new ArrayList();
    if (json != null)
    {
      try
      {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++)
          images.add(parseImage(array.optString(i)));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return images;
  }

  /**
   * Never returns null: a null or unparsable element still adds an entry with both URLs null, and
   * a missing key gives optString's default instead.
   */
  private static ImageInfo parseImage(String json)
  {
    ImageInfo image = new ImageInfo();
    if (json != null)
    {
      try
      {
        JSONObject object = new JSONObject(json);
        image.bigUrl = object.optString("big");
        image.thumbUrl = object.optString("thumb");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return image;
  }

  public final String getBigUrl()
  {
    return this.bigUrl;
  }

  public final String getThumbUrl()
  {
    return this.thumbUrl;
  }
}
