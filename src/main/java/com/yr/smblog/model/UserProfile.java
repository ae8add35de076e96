/*
 * Maps an author JSON object onto a serializable profile. parse wraps a string and passes the
 * object to populate. Because the fields are protected, subclasses can run populate on their own
 * instances.
 */
package com.yr.smblog.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.yr.smblog.R;
import com.yr.util.AppContext;

public class UserProfile
  implements Serializable
{
  protected String userId;
  protected String userName;
  protected String icon;
  protected String url;
  protected int verify;
  protected boolean followed;
  protected int oauthType;

  /**
   * Returns the profile even after a JSONException, holding whatever populate set before the
   * failure.
   */
  public static UserProfile parse(String json)
  {
    UserProfile profile = new UserProfile();
    try
    {
      populate(new JSONObject(json), profile);
      return profile;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return profile;
  }

  /**
   * Missing id or icon become empty strings, missing numbers become 0, and a missing followed flag
   * becomes false. Only name and url get fallback values.
   */
  public static void populate(JSONObject object, UserProfile profile)
  {
    profile.userId = object.optString("id");
    profile.icon = object.optString("icon");
    // string resource used when the name is missing
    profile.userName = object.isNull("name") ? AppContext.getContext().getString(R.string.unknown_user) : object.optString("name");
    // A null or absent url falls back to the fixed homepage address, so getUrl does not return an
    // empty string for that case.
    profile.url = object.isNull("url") ? "http://www.homepage.example" : object.optString("url");
    profile.verify = object.optInt("verify");
    profile.followed = object.optBoolean("followed");
    profile.oauthType = object.optInt("oauthtype");
  }

  public final String getIcon()
  {
    return this.icon;
  }

  public final void setFollowed(boolean followed)
  {
    this.followed = followed;
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final String getUrl()
  {
    return this.url;
  }

  public final int getVerify()
  {
    return this.verify;
  }

  public final boolean isFollowed()
  {
    return this.followed;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final int getOauthType()
  {
    return this.oauthType;
  }
}
