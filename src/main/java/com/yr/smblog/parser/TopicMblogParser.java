/*
 * Builds a TopicMblogList from the data object, collecting parsed mblogs and a list of document
 * ids.
 */
package com.yr.smblog.parser;

import java.util.ArrayList;

import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.TopicMblogList;
import com.yr.smblog.model.Mblog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicMblogParser extends BaseResultParser
{

	private static TopicMblogList parseResponse(String source)
	{
		// Null input gives null. An empty string still reaches the JSON constructor and ends with
		// code 2002.
		if (source == null)
		{
			return null;
		}
		else
		{
			TopicMblogList con = new TopicMblogList();
			try
			{
				JSONObject obj = new JSONObject(source);
				// The update_time value is stored as the list's id.
				con.setId(obj.optString("update_time"));
				if (obj.has("mblogs"))
				{
					JSONArray array = obj.getJSONArray("mblogs");
					for (int i = 0; i < array.length(); i++)
					{
						String s = array.getString(i);
						// Empty entries are skipped. Mblogs already added stay in the list if a
						// later entry throws.
						if (StringUtils.isNotEmpty(s))
						{
							con.addItem(Mblog.parse(s));
						}
					}
				}
				
				if (obj.has("docIds"))
				{
					JSONArray array = obj.getJSONArray("docIds");
					ArrayList<String> docIds = new ArrayList<String>();
					for (int j = 0; j < array.length(); j++)
					{
						String str = array.getString(j);
						if (!StringUtils.isEmpty(str))
						{
							docIds.add(str);
						}
					}
					// The buffer is set only when docIds is present, so a reply without that key
					// leaves the buffer as the list created it.
					con.setBuffer(docIds);
				}
				
				con.setCode(0);
			}
			catch (JSONException e)
			{
				con.setCode(2002);
				e.printStackTrace();
			}
		
			return con;
		}
	}

	@Override
	public final BaseCache createResult(String source)
	{
		return parseResponse(source);
	}
}
