package com.yr.sdk.resource;

public final class ResourceIds {
    public static final int[] styleableGroupA = {2130771977,
      2130771978, 2130771979, 2130771980,
      2130771981, 2130771982};

  public static final int[] styleableGroupB = {2130771968,
      2130771969};
  public static final int[] styleableGroupC = { 2130771970,
      2130771971, 2130771972,
      2130771973, 2130771974, 2130771975,
      2130771976 };

}
