/*
 * Keeps an ordered list of Topics, each with its own selection flag, and answers position-based
 * queries and selection counts over it. Positions are list indexes, so addMblog with atFront
 * shifts every existing entry up by one, and any stored position then points at a different entry.
 * getMblog, isSelected and toggleSelection check the index first and fall back to null, false or
 * doing nothing; getContent and getDocId do not run that check.
 */
package com.yr.smblog.model;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.yr.log.Logger;
import com.yr.smblog.cache.Topic;

public final class SelectableMblogList
{
  /**
   * Holds SelectableMblog wrappers, never bare Topics; every accessor casts and unwraps them.
   */
  private LinkedList items = new LinkedList();

  private boolean isValidIndex(int position)
  {
    // Every index check writes the position and current size to the log under this tag.
    Logger.log("RssDataStates", "position = " + position + " total size = " + this.items.size());
    // For three items, positions 0 to 2 pass while 3 and -1 fail; on an empty list size-1 is -1,
    // so every position fails.
    return (this.items.size() - 1 >= position) && (position >= 0);
  }

  public final Topic getMblog(int position)
  {
    if (!isValidIndex(position))
      return null;
    return ((SelectableMblog)this.items.get(position)).getMblog();
  }

  public final void clear()
  {
    this.items.clear();
  }

  public final void addMblog(Topic mblog, boolean atFront)
  {
    if (atFront)
    {
      this.items.addFirst(new SelectableMblog(mblog));
      return;
    }
    this.items.add(new SelectableMblog(mblog));
  }

  public final int size()
  {
    return this.items.size();
  }

  public final String getContent(int position)
  {
    // There is no range check here, so a position outside 0..size-1 makes LinkedList.get throw
    // IndexOutOfBoundsException rather than returning null.
    return ((SelectableMblog)this.items.get(position)).getMblog().getDescription();
  }

  public final String getDocId(int position)
  {
    // Only negative positions give null; a position at or past size still reaches LinkedList.get
    // and throws.
    if (position < 0)
      return null;
    return ((SelectableMblog)this.items.get(position)).getMblog().getName();
  }

  public final List getUnselected()
  {
    // Builds a new list in list order; the Topic objects in it are the same ones this list holds.
    LinkedList result = new LinkedList();
    for (int i = 0; i < this.items.size(); i++)
      if (!((SelectableMblog)this.items.get(i)).isSelected())
        result.add(((SelectableMblog)this.items.get(i)).getMblog());
    return result;
  }

  public final List getSelected()
  {
    // Same walk as getUnselected with the test reversed, so the two results together hold every
    // Topic exactly once.
    LinkedList result = new LinkedList();
    for (int i = 0; i < this.items.size(); i++)
      if (((SelectableMblog)this.items.get(i)).isSelected())
        result.add(((SelectableMblog)this.items.get(i)).getMblog());
    return result;
  }

  public final boolean isSelected(int position)
  {
    if (!isValidIndex(position))
      return false;
    return ((SelectableMblog)this.items.get(position)).isSelected();
  }

  public final void deselectAll()
  {
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext())
      ((SelectableMblog)iterator.next()).setSelected(false);
  }

  public final void toggleSelection(int position)
  {
    // An out-of-range position is ignored, leaving every flag unchanged.
    if (!isValidIndex(position))
      return;
    SelectableMblog item = (SelectableMblog)this.items.get(position);
    item.setSelected(!((SelectableMblog)this.items.get(position)).isSelected());
  }

  public final boolean hasSelection()
  {
    // Stops at the first selected entry, so it returns the same answer as countSelected() > 0.
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext())
    {
      if (((SelectableMblog)iterator.next()).isSelected())
        return true;
    }
    return false;
  }

  public final int countSelected()
  {
    int i = 0;
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext())
    {
      if (((SelectableMblog)iterator.next()).isSelected())
        i = i + 1;
    }
    return i;
  }
}
