/*
 * Extends the user profile with post and follower counts, a sex code, location, description,
 * verify text and a follows-me flag, all parsed from one JSON object string. parseDetail has
 * populate fill the inherited fields from that same object before it reads its own keys.
 */
package com.yr.smblog.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileDetail extends UserProfile
{
  private int sex;
  private int numWeibo;
  private int numFollowers;
  private int numFollowing;
  private String verifyInfo;
  private String description;
  private String location;
  private Boolean followMe;

  public static UserProfileDetail parseDetail(String json)
  {
    UserProfileDetail detail = new UserProfileDetail();
    try
    {
      JSONObject object = new JSONObject(json);
      // Base profile fields are filled first, from the same parsed object.
      populate(object, detail);
      detail.numWeibo = object.optInt("numWeibo");
      detail.numFollowers = object.optInt("numFollowers");
      detail.numFollowing = object.optInt("numFollowing");
      // A missing followMe key reads as false.
      detail.followMe = Boolean.valueOf(object.optBoolean("followMe"));
      // The raw code is kept; getGender maps 2 to FEMALE and everything else, including a missing
      // key read as 0, to MALE.
      detail.sex = object.optInt("sex");
      detail.location = object.optString("location");
      detail.description = object.optString("description");
      detail.verifyInfo = object.optString("verify_info");
      return detail;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Reached only when parsing throws JSONException, so callers must handle a null result.
    return null;
  }

  public final String getVerifyInfo()
  {
    return this.verifyInfo;
  }

  public final int getNumWeibo()
  {
    return this.numWeibo;
  }

  public final int getNumFollowers()
  {
    return this.numFollowers;
  }

  public final int getNumFollowing()
  {
    return this.numFollowing;
  }

  public final Gender getGender()
  {
    return Gender.fromCode(this.sex);
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final String getLocation()
  {
    return this.location;
  }
}
