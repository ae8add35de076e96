/*
 * Handles the outcome of a follow or unfollow request started from SearchResultActivity's submit
 * button. It refreshes the button tint, shows a toast or dialog for the result, and re-enables the
 * button that the activity disabled before sending the request.
 */
package com.yr.smblog.search;

import android.widget.Toast;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.UpdateCallback;
import com.yr.smblog.feed.UpdateResult;
import com.yr.view.dialog.AppDialog;

final class SearchUpdateCallback
  implements UpdateCallback
{
  final SearchResultActivity activity;

  SearchUpdateCallback(SearchResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onUpdateResult(UpdateResult paramUpdateResult)
  {
    // Runs for every outcome, so the tint reflects KeywordManager's state even after a failure.
    activity.refreshSearchWord();
    switch (paramUpdateResult)
    {
    case UPDATE_SUCCESS:
    {
      // isUpdating true means this was an add; only this branch clears it.
      String message = activity.isUpdating ? activity.getString(R.string.result_add_success) : activity.getString(R.string.result_remove_success);
      DialogFactory.makeToastWithDuration(activity, message, Toast.LENGTH_SHORT).show();
      activity.isUpdating = false;
      break;
    }
    case UPDATE_FAILED:
    {
      String message = activity.getString(R.string.net_error);
      DialogFactory.makeToastWithDuration(activity, message, Toast.LENGTH_SHORT).show();
      break;
    }
    case UPDATE_REACH_MAX_LIMIT:
    {
      String title = activity.getString(R.string.reach_max_upper_limit_title);
      String countFormat = activity.getString(R.string.reach_max_conut);
      Object[] arrayOfObject = new Object[1];
      KeywordManager.getInstance();
      // The limit from the static getMaxKeywords fills the single argument of the count message;
      // the getInstance call before it discards its result.
      arrayOfObject[0] = KeywordManager.getMaxKeywords();
      String content = String.format(countFormat, arrayOfObject);
      AppDialog dialog = DialogFactory.createDialog(activity, title, content, true);
      // The dialog's positive button runs ReturnToRssDataAction.
      dialog.setPositiveListener(new ReturnToRssDataAction(this));
      dialog.show();
      break;
    }
    case WORD_TOO_LONG:
    {
      String lengthFormat = activity.getString(R.string.length_error);
      Object[] arrayOfObject2 = new Object[1];
      KeywordManager.getInstance();
      // The length message is filled with the value of getMaxItems.
      arrayOfObject2[0] = KeywordManager.getMaxItems();
      DialogFactory.makeToastWithDuration(activity, String.format(lengthFormat, arrayOfObject2), Toast.LENGTH_SHORT).show();
      break;
    }
    case IS_ALREADY_UPDATING:
      DialogFactory.makeToastFromResource(activity, R.string.updating_keyword).show();
      break;
    default:
      Logger.debug("SearchResultActivity", "Unexpected updateResult.");
      assert false;
      break;
    }
    // Re-enabled after every branch, the default one included, once a result arrives.
    activity.submitButton.setEnabled(true);
  }
}
