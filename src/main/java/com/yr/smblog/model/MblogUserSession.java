/*
 * Holds the login state of one account as an ApiResponse subclass. Callers fill it through the
 * setters and copy it with clone. The constructor sets code 0 only when user id, account and token
 * are all non-empty at that moment.
 */
package com.yr.smblog.model;

import com.yr.f.http.ApiResponse;
import com.yr.util.StringUtils;
import com.yr.login.LoginPlatform;

public final class MblogUserSession extends ApiResponse
  implements Cloneable
{
  private LoginPlatform account = null;
  private String userName = null;
  private String userId = null;
  private String displayName = null;
  private boolean loggedIn = false;
  private String token = null;

  public MblogUserSession()
  {
    if ((!StringUtils.isEmpty(this.userId)) && (this.account != null) && (!StringUtils.isEmpty(this.token)))
      setCode(0);
  }

  public final LoginPlatform getAccount()
  {
    return this.account;
  }

  public final void setAccount(LoginPlatform account)
  {
    this.account = account;
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * Each field is copied by reference onto the object from super.clone. The copy therefore shares
   * the same LoginPlatform instance and strings as the original.
   */
  public final Object clone()
  {
    MblogUserSession copy = (MblogUserSession)super.clone();
    copy.account = this.account;
    copy.userName = this.userName;
    copy.userId = this.userId;
    copy.displayName = this.displayName;
    copy.loggedIn = this.loggedIn;
    copy.token = this.token;
    return copy;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final void setToken(String token)
  {
    this.token = token;
  }

  /**
   * Token, display name and login flag are left out of this text.
   */
  public final String toString()
  {
    return "mblogtype=" + this.account + ", userId=" + this.userId + ", userName=" + this.userName;
  }
}
