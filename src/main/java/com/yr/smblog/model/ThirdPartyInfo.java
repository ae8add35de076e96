/*
 * Reads a third-party id and an integer type from a JSON object string.
 */
package com.yr.smblog.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdPartyInfo
  implements Serializable
{
  private String id = null;
  private int type;

  public static ThirdPartyInfo parse(String json)
  {
    ThirdPartyInfo info = new ThirdPartyInfo();
    if (json != null)
    {
      try
      {
        JSONObject object = new JSONObject(json);
        // getString throws when "id" is missing; the catch then leaves id null and type 0, because
        // type is read only after id succeeds.
        info.id = object.getString("id");
        info.type = object.optInt("type");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    // Returns an object even for null or malformed input, so callers must check getId for null
    // instead.
    return info;
  }

  public final String getId()
  {
    return this.id;
  }

  public final int getType()
  {
    return this.type;
  }
}
