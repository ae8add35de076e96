/*
 * Recommendation entry that wraps a nested page of further recommendations.
 */
package com.yr.smblog.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendTopicListItem extends RecommendItem
{
  private TopicPage topicPage;

  public RecommendTopicListItem()
  {
    this.type = RecommendType.RecommendTopicList;
  }

  public final TopicPage getTopicPage()
  {
    return this.topicPage;
  }

  public final void parseData(JSONObject object)
    throws JSONException
  {
    // The object fillBase returns is parsed as a whole TopicPage, so this entry holds its own
    // topics, cursor and update time, and parsing recurses through TopicPage.parseItems.
    this.topicPage = TopicPage.parse(fillBase(object, this));
  }
}
