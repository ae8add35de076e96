/*
 * Reads a JSON array of objects that each carry type and value fields. Only the values whose type
 * is websearch are kept, in array order, and returned in a HistoryList. parseCache and parse share
 * the same parsing, and failures set code 2002 instead of throwing.
 */
package com.yr.smblog.parser;

import java.util.LinkedList;
import java.util.List;

import com.yr.log.Logger;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.HistoryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchSuggestParser extends BaseResultParser
{
	private static HistoryList parseResponse(String source)
	{
		HistoryList data = new HistoryList();
		try
		{
			JSONArray array = new JSONArray(source);
			List<String> items = new LinkedList<String>();
			
			for (int i = 0, size = array.length(); i < size; i++)
			{
				JSONObject obj = array.getJSONObject(i);
				String name = obj.getString("type");
				// Entries of any other type are skipped. An entry missing type or value throws
				// JSONException, which fails the whole parse.
				if (name.equals("websearch"))
				{
					items.add(obj.getString("value"));
				}
				
			}
			
			data.setItems(items);
			Logger.debug("SearchSuggestData parse", data.getItems().toString());
			data.setCode(0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			data.setCode(2002);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			data.setCode(2002);
		}

		return data;
	}

	@Override
	public final BaseCache parseCache(String source)
	{
		return parseResponse(source);
	}

	@Override
	public final ApiResponse parse(String source)
	{
		return parseResponse(source);
	}
}
