/*
 * Pairs a Topic with a selection flag that always starts false; SelectableMblogList keeps these to
 * track which entries are picked.
 */
package com.yr.smblog.model;

import com.yr.smblog.cache.Topic;

public final class SelectableMblog
{
  private boolean selected;
  private Topic mblog;

  public SelectableMblog(Topic mblog)
  {
    this.mblog = mblog;
    this.selected = false;
  }

  public final Topic getMblog()
  {
    return this.mblog;
  }

  public final void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public final boolean isSelected()
  {
    return this.selected;
  }
}
