/*
 * Updates the forward editor's remaining-characters counter on every text change. The text is
 * counted by the platform's own rules and subtracted from that platform's maximum length.
 */
package com.yr.smblog.forward;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.util.MblogUtils;

final class ForwardEditTextWatcher
  implements TextWatcher
{
  final ForwardEditActivity activity;

  ForwardEditTextWatcher(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The full field is read rather than the passed sequence.
    String str = this.activity.contentInput.getEditableText().toString();
    // characters still allowed on this platform
    int i = this.activity.accountType.getMaxLength() - MblogUtils.countLength(this.activity.accountType, str);
    // Non-blank text within the limit shows the count in the skin color. For example, a maximum of
    // 140 with text counted as 150 gives -10, shown in red; blank text with room left also uses
    // the skin color.
    if ((str.trim().length() != 0) && (i >= 0))
    {
      this.activity.remainingText.setTextColor(SkinManager.getColorById(R.color.color1));
      this.activity.remainingText.setText("" + i);
    }
    else
    {
      if (i < 0)
        this.activity.remainingText.setTextColor(Color.RED);
      else
        this.activity.remainingText.setTextColor(SkinManager.getColorById(R.color.color1));
      // Both branches set the number, so the counter is updated even when it is negative.
      this.activity.remainingText.setText("" + i);
    }
  }
}
