/*
 * Mutable, serializable holder for a draft post: the account it belongs to, its text, source and
 * target ids, extra and note strings, a list of items and an enabled flag. It only stores what its
 * setters are given; nothing here checks or links the fields to one another.
 */
package com.yr.smblog.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.yr.login.LoginPlatform;

public final class MblogDraft
  implements Serializable
{
  private LoginPlatform account;
  private String text;
  private String sourceId;
  private String targetId;
  private String extra;
  private String note;
  /**
   * Starts as an empty list, so getItems gives a usable list before setItems runs.
   */
  private ArrayList items = new ArrayList();
  private boolean enabled;

  public final LoginPlatform getAccount()
  {
    return this.account;
  }

  public final void setAccount(LoginPlatform account)
  {
    this.account = account;
  }

  public final void setText(String text)
  {
    this.text = text;
  }

  /**
   * Stores the caller's list reference itself, so later changes made through either reference are
   * visible in both, and passing null replaces the default empty list.
   */
  public final void setItems(ArrayList items)
  {
    this.items = items;
  }

  public final void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public final String getText()
  {
    return this.text;
  }

  public final void setSourceId(String sourceId)
  {
    this.sourceId = sourceId;
  }

  public final String getSourceId()
  {
    return this.sourceId;
  }

  public final void setTargetId(String targetId)
  {
    this.targetId = targetId;
  }

  public final String getTargetId()
  {
    return this.targetId;
  }

  public final void setExtra(String extra)
  {
    this.extra = extra;
  }

  public final ArrayList getItems()
  {
    return this.items;
  }

  public final void setNote(String note)
  {
    this.note = note;
  }

  public final boolean isEnabled()
  {
    return this.enabled;
  }

  public final String getNote()
  {
    return this.note;
  }
}
