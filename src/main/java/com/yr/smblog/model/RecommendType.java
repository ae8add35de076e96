/*
 * Kinds of recommendation entry; the Recommend*Item classes set one in their constructors, and
 * each constant stores its own name as a string.
 */
package com.yr.smblog.model;

public enum RecommendType
{
  RecommendNone("RecommendNone"), RecommendSearchBar("RecommendSearchBar"), RecommendMySubscript("RecommendMySubscript"), RecommendSearchQuery("RecommendSearchQuery"), RecommendMblogList("RecommendMblogList"), RecommendTopicList("RecommendTopicList");

  private String value;

  private RecommendType(String value)
  {
    this.value = value;
  }
}
