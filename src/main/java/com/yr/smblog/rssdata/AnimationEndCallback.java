/*
 * Hook that receives the view whose animation has finished.
 */
package com.yr.smblog.rssdata;

import android.view.View;

public interface AnimationEndCallback {

    public void onAnimationComplete(View view);
}
