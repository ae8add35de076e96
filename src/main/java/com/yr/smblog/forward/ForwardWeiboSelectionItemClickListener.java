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
      String str1 = this.activity.blogInfo.getSourceId();
      String str2 = this.activity.blogInfo.getText().trim();
      String str3 = str2 + "\n\n" + str1;
      Intent localIntent = new Intent("android.intent.action.SEND");
      String str4 = this.activity.getString(R.string.share_subject_prefix);
      // subject is the prefix plus at most 20 characters of the text
      localIntent.putExtra("android.intent.extra.SUBJECT", str2 != null ? new StringBuilder().append(str4).append(str2.length() > 20 ? str2.substring(0, 20) + "..." : str2).toString() : str4);
      localIntent.putExtra("android.intent.extra.TEXT", str3);
      localIntent.setType("text/plain");
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Intent localChooser = Intent.createChooser(localIntent, this.activity.getString(R.string.share_chooser_title));
      this.activity.startChooser(localChooser);
    }
    else
    {
      LoginPlatform localLoginPlatform = this.adapter.getLogin(paramInt);
      if (LoginPlatform.WEIXIN.equals(localLoginPlatform))
        MblogUtils.shareToWeixin(this.activity, this.activity.blogInfo.getSourceId(), this.activity.blogInfo.getText(), 0);
      else if (LoginPlatform.WEIXINPENGYOU.equals(localLoginPlatform))
        MblogUtils.shareToWeixin(this.activity, this.activity.blogInfo.getSourceId(), this.activity.blogInfo.getText(), 1);
      else
        this.activity.shareToPlatform(localLoginPlatform);
    }
  }
}
