/*
 * Topic statuses, each tied to a string code that matches compares against.
 */
package com.yr.smblog.model;

import com.yr.util.StringUtils;

public enum RecommendTopicStatus
{
  RecommendTopicStatusNone(""), RecommendTopicStatusOffLine("1"), RecommendTopicStatusOnLine("2"), RecommendTopicStatusTop("3");

  private String label;

  private RecommendTopicStatus(String label)
  {
    this.label = label;
  }

  /**
   * The comparison rules, including any null handling, are those of StringUtils.isEqual.
   */
  public final boolean matches(String value)
  {
    return StringUtils.isEqual(this.label, value);
  }
}
