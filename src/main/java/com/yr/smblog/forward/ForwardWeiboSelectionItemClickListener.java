/*
 * Dispatches a tap in the forward target list. The adapter's last row shares the post as plain
 * text through the system chooser, with its text and source id separated by a blank line. Weixin
 * and Weixin moments rows go to shareToWeixin with mode 0 or 1, and every other row is passed to
 * the activity's shareToPlatform with the chosen platform.
 */
package com.yr.smblog.forward;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.adapter.LoginTypeAdapter;
import com.yr.smblog.util.MblogUtils;

final class ForwardWeiboSelectionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ForwardWeiboSelectionActivity activity;
  final LoginTypeAdapter adapter;

  ForwardWeiboSelectionItemClickListener(ForwardWeiboSelectionActivity paramForwardWeiboSelectionActivity, LoginTypeAdapter paramLoginTypeAdapter)
  {
    this.activity = paramForwardWeiboSelectionActivity;
    this.adapter = paramLoginTypeAdapter;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.adapter.isLastPosition(paramInt))
    {
      // last entry: share as plain text through the system chooser
      String link = this.activity.blogInfo.getSourceId();
      String text = this.activity.blogInfo.getText().trim();
      // For example, text "hi" and link L give "hi", an empty line, then L.
      String shareText = text + "\n\n" + link;
      Intent localIntent = new Intent("android.intent.action.SEND");
      String subjectPrefix = this.activity.getString(R.string.share_subject_prefix);
      // subject is the prefix plus at most 20 characters of the text
      localIntent.putExtra("android.intent.extra.SUBJECT", text != null ? new StringBuilder().append(subjectPrefix).append(text.length() > 20 ? text.substring(0, 20) + "..." : text).toString() : subjectPrefix);
      localIntent.putExtra("android.intent.extra.TEXT", shareText);
      localIntent.setType("text/plain");
      // The new-task flag is set on the inner send intent before it is wrapped in the chooser.
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Intent localChooser = Intent.createChooser(localIntent, this.activity.getString(R.string.share_chooser_title));
      this.activity.startChooser(localChooser);
    }
    else
    {
      LoginPlatform localLoginPlatform = this.adapter.getLogin(paramInt);
      // The Weixin targets receive the untrimmed text, while the chooser path trims it.
      if (LoginPlatform.WEIXIN.equals(localLoginPlatform))
        MblogUtils.shareToWeixin(this.activity, this.activity.blogInfo.getSourceId(), this.activity.blogInfo.getText(), 0);
      else if (LoginPlatform.WEIXINPENGYOU.equals(localLoginPlatform))
        MblogUtils.shareToWeixin(this.activity, this.activity.blogInfo.getSourceId(), this.activity.blogInfo.getText(), 1);
      else
        this.activity.shareToPlatform(localLoginPlatform);
    }
  }
}
