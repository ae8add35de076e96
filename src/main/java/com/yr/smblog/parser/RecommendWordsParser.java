/*
 * Turns a response body that is a JSON array of strings into a PageList of words, in array order.
 * The code is 0 on success and 2002 when parsing fails.
 */
package com.yr.smblog.parser;

import java.util.ArrayList;

import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.PageList;

import org.json.JSONArray;

public final class RecommendWordsParser extends BaseResultParser
{

	private static PageList parseResponse(String source)
	{
		PageList pl = new PageList();
		
		try
		{
			JSONArray array = new JSONArray(source);
			ArrayList<String> words = new ArrayList<String>();
			
			for (int i = 0, size = array.length(); i < size; i++)
			{
				words.add(array.getString(i));
			}
			
			pl.setPages(words);
			pl.setCode(0);
		}
		catch (Exception e)
		{
			// Malformed JSON or any other exception leaves the pages unset and reports 2002
			// instead of throwing.
			pl.setCode(2002);
		}
		
		return pl;
	}

	@Override
	public final BaseCache createResult(String body)
	{
		return parseResponse(body);
	}

}
