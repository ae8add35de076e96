/*
 * Groups attribute resource IDs from the app's generated R class into three public int arrays of
 * related attributes.
 */
package com.yr.sdk.resource;

import com.yr.smblog.R;

public final class ResourceIds {
    /**
     * Callers that read these arrays by position depend on the order of each array.
     */
    public static final int[] styleableGroupA = {R.attr.sl_bgDrawable,
      R.attr.sl_beginBgAlpha, R.attr.sl_endBgAlpha, R.attr.sl_triggerOffset,
      R.attr.sl_barHeight, R.attr.sl_windowClearFlag};

  public static final int[] styleableGroupB = {R.attr.firstRgnHeight,
      R.attr.secondRgnWidth};
  public static final int[] styleableGroupC = { R.attr.cropWidth,
      R.attr.cropHeight, R.attr.upperBackgroundRes,
      R.attr.upperBackgroundHeight, R.attr.leftBackgroundRes, R.attr.leftBackgroundWidth,
      R.attr.maxHeadCount };

}
