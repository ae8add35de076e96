/*
 * Builds a RecordCache holding the TopicPage parsed from a JSON object body. The code is 0 on
 * success and 2002 if any exception occurs while parsing.
 */
package com.yr.smblog.parser;

import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.RecordCache;
import com.yr.smblog.model.TopicPage;

import org.json.JSONObject;

public final class TopicSubtopicParser extends BaseResultParser
{

	private static RecordCache parseResponse(String source)
	{
		RecordCache data = new RecordCache();
		
		try
		{
			TopicPage topicPage;
			if (StringUtils.isNotEmpty(source))
			{
				topicPage = TopicPage.parse(new JSONObject(source));
			}
			else
			{
				// An empty body is not an error: the record is null, yet the code is still 0.
				topicPage = null;
			}
			
			data.setRecord(topicPage);
			data.setCode(0);
		}
		catch (Exception e)
		{
			data.setCode(2002);
		}
		
		return data;
	}

	@Override
	public final BaseCache createResult(String body)
	{
		return parseResponse(body);
	}

}
