/*
 * Reads a JSON array reply into a TopicGroup whose topics are name and description pairs.
 * BaseResultParser's data string reaches this code through createResult.
 */
package com.yr.smblog.parser;

import java.util.ArrayList;
import java.util.List;

import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;

import org.json.JSONArray;
import org.json.JSONException;

public final class RssListParser extends BaseResultParser
{

	/**
	 * Expects [name, [topics...], title, subtitle]. For example, ["n",[["a","b"]],"t","s"] gives
	 * one topic with name a and description b. Any JSON error returns the group with code 2002 and
	 * whatever fields were already set.
	 */
	public static TopicGroup parseResponse(String source)
	{
		TopicGroup group = new TopicGroup();

		try
		{
			JSONArray root = new JSONArray(source);
			group.setName(root.getString(0));
			group.setTitle(root.getString(2));
			group.setSubtitle(root.getString(3));
			JSONArray topics = root.getJSONArray(1);
			final int size = topics.length();
			List<Topic> items = new ArrayList<Topic>();
			Topic t = null;
			for (int i = 0; i < size; i++) 
			{
				t = parseTopic(topics.getJSONArray(i).toString());
				// Topics with a non-zero code, such as a one-element pair whose description read
				// fails, are left out instead of failing the group.
				if (t.getCode() == 0)
					items.add(t);
			}
			
			group.setTopics(items);
			group.setCode(0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			group.setCode(2002);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			group.setCode(2002);
		}
		
		return group;
	}

	private static Topic parseTopic(String source)
	{
		Topic item = new Topic();
		try
		{
			JSONArray tag = new JSONArray(source);
			item.setName(tag.getString(0));
			item.setDescription(tag.getString(1));
			item.setCode(0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			item.setCode(2002);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			item.setCode(2002);
		}
		return item;
	}

	@Override
	public final BaseCache createResult(String source)
	{
		return parseResponse(source);
	}

}
