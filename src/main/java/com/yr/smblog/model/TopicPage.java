/*
 * Parses one page of recommendation entries: a next-page cursor, an update time and a topics array
 * whose elements are JSON object strings. parseItems picks a RecommendItem subclass from each
 * element's type number and lets it parse its own fields. A type-3 element becomes a
 * RecommendTopicListItem, which parses a nested TopicPage, so pages can nest inside entries.
 */
package com.yr.smblog.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yr.util.StringUtils;

public final class TopicPage
{
  private ArrayList topics;
  private String nextCursor;
  private String updateTime;

  public static TopicPage parse(JSONObject object)
    throws JSONException
  {
    TopicPage page = new TopicPage();
    page.nextCursor = object.optString("nextcursor");
    JSONArray topicArray = object.optJSONArray("topics");
    // optJSONArray gives null when topics is absent or not an array; parseItems then returns an
    // empty list, so getTopics is never null after parse.
    page.topics = parseItems(topicArray);
    page.updateTime = object.optString("update_time");
    return page;
  }

  public static ArrayList parseItems(JSONArray array)
    throws JSONException
  {
    ArrayList items = new ArrayList();
    if ((array != null) && (array.length() > 0))
    {
      for (int i = 0; i < array.length(); i++)
      {
        String str = array.getString(i);
        // Empty elements are skipped; a non-empty element that is not valid JSON object text makes
        // the constructor below throw JSONException out of parseItems, discarding entries already
        // built.
        if (!StringUtils.isNotEmpty(str))
          continue;
        JSONObject object = new JSONObject(str);
        RecommendItem item = null;
        // 1 is a search query, 2 an mblog list and 3 a nested topic list; a missing type reads as
        // 0 and takes the default branch.
        switch (object.optInt("type"))
        {
        case 1:
          item = new RecommendSearchQueryItem();
          break;
        case 2:
          item = new RecommendMblogItem();
          break;
        case 3:
          item = new RecommendTopicListItem();
          break;
        default:
          break;
        }
        // unknown types are skipped
        if (item != null)
        {
          // Each subclass reads its own keys, and a JSONException thrown here stops the whole page
          // parse.
          item.parseData(object);
          items.add(item);
        }
      }
    }
    return items;
  }

  public final ArrayList getTopics()
  {
    return this.topics;
  }

  public final String getNextCursor()
  {
    return this.nextCursor;
  }

  public final String getUpdateTime()
  {
    return this.updateTime;
  }
}
