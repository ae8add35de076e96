/*
 * Reacts to a letter picked from the side index. While the activity is still loading, it records
 * the letter as the keyword; then it scrolls the search list to the first item whose group key
 * matches the letter, ignoring case.
 */
package com.yr.smblog.forward;

import android.widget.ListView;
import com.yr.smblog.R;
import com.yr.smblog.adapter.ListItem;
import com.yr.view.LetterSelectListener;

final class AtActivitySearchListener extends LetterSelectListener
{
  final AtActivity activity;

  AtActivitySearchListener(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void onLetterSelected(String paramString)
  {
    // A null letter does nothing at all.
    if (paramString != null)
    {
      if (this.activity.loading)
      {
        // The finished flag is set only when a loading run sees a keyword that differs from the
        // stored one; nothing here clears it again.
        if ((!paramString.equals(this.activity.keyword)) && (!this.activity.finished))
          this.activity.finished = true;
        this.activity.keyword = paramString;
      }
      // scroll to the first entry of the chosen group
      ListView localListView = (ListView)this.activity.findViewById(R.id.at_search_list);
      // The linear scan stops at the first match and skips null items; if nothing matches, the
      // list stays where it is.
      for (int i = 0; i < localListView.getCount(); i++)
      {
        ListItem localListItem = (ListItem)localListView.getItemAtPosition(i);
        if ((localListItem != null) && (localListItem.getGroupKey().equalsIgnoreCase(paramString)))
        {
          localListView.setSelectionFromTop(i, 0);
          return;
        }
      }
    }
  }
}
