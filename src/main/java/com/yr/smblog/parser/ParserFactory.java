/*
 * Maps each API request type to the parser that reads its reply. Each parser is created on first
 * request and then reused through a static field. Several request types share one instance, such
 * as the get and set RSS list calls, and any type without its own case falls back to a plain
 * BaseResultParser. Callers get back the base type and call parse on it, so the subclass's
 * createResult decides the shape of the result.
 */
package com.yr.smblog.parser;

import com.yr.smblog.api.ApiType;

public final class ParserFactory
{
	private static SearchSuggestParser searchSuggestParser = null;
	private static DeviceInfoParser checkVersionParser = null;
	private static BaseResultParser defaultParser = null;
	private static RssListParser rssListParser = null;
	private static CursorListParser mblogListParser = null;
	private static MblogCursorParser rssMblogParser = null;
	private static AuthorDetailParser authorDetailParser = null;
	private static NotificationParser notificationParser = null;
	private static TopicsUpdateParser recommendTopicsParser = null;
	/**
	 * Declared as the base type because the feedback case stores an ErrorCodeParser here.
	 */
	private static BaseResultParser feedbackParser = null;
	private static StatusListParser mblogsByIdsParser = null;
	private static TopicMblogParser topicMblogsParser = null;
	private static TopicSubtopicParser topicSubtopicsParser = null;
	private static RecommendWordsParser recommendWordsParser = null;
	private static TopicIdListParser searchTagsParser = null;

	/**
	 * Returns the stored parser for type. A null type skips the switch and ends in a
	 * NullPointerException.
	 */
	public static BaseResultParser getParserByType(ApiType type)
	{
		if (type != null)
		{
			switch (type)
			{
				case API_REQ_GET_SEARCH_SUGGEST:
				{
					// Each case follows the same pattern: return the stored instance if it is set,
					// otherwise create it, store it and return it in one expression.
					return (searchSuggestParser != null) ? searchSuggestParser
							: (searchSuggestParser = new SearchSuggestParser());
				}
					
				case API_REQ_CHECK_VERSION:
				{
					return (checkVersionParser != null) ? checkVersionParser
							: (checkVersionParser = new DeviceInfoParser());
				}
					
				case API_REQ_GET_RSS_LIST:
				// Both RSS list calls share one RssListParser, since the parser keeps no per-call
				// state.
				case API_REQ_SET_RSS_LIST:
				{
					return (rssListParser != null) ? rssListParser
							: (rssListParser = new RssListParser());
				}
					
				case API_SEARCH_MBLOG:
				case API_FORWORDED_MBLOGLIST:
				{
					return (mblogListParser != null) ? mblogListParser
							: (mblogListParser = new CursorListParser());
				}
					
				case API_RSS_MBLOG:
				case API_REQ_VISITOR_RSS_MBLOG:
				{
					return (rssMblogParser != null) ? rssMblogParser
							: (rssMblogParser = new MblogCursorParser());
				}
					
				case API_AUTHOR_DETAIL:
				{
					return (authorDetailParser != null) ? authorDetailParser
							: (authorDetailParser = new AuthorDetailParser());
				}
					
				case API_REQ_GET_NOTIFICATION:
				{
					return (notificationParser != null) ? notificationParser
							: (notificationParser = new NotificationParser());
				}
					
				case API_REQ_RECOMMEND_TOPICS:
				{
					// Same lazy creation as the other cases, written as an if statement.
					if (recommendTopicsParser != null)
					{
						return recommendTopicsParser;
					}
					else
					{
						return recommendTopicsParser = new TopicsUpdateParser();
					}
				}
				case API_REQ_FEEDBACK:
				{
					return (feedbackParser != null) ? feedbackParser
							: (feedbackParser = new ErrorCodeParser());
				}
				 
				case API_REQ_GETMBLOGSBYIDS:
				{
					return (mblogsByIdsParser != null) ? mblogsByIdsParser
							: (mblogsByIdsParser = new StatusListParser());
				}
				
				case API_REQ_TOPICMBLOGS:
				{
					return (topicMblogsParser != null) ? topicMblogsParser
							: (topicMblogsParser = new TopicMblogParser());
				}
				
				case API_REQ_TOPICSUBTOPICS:
				{
					return (topicSubtopicsParser != null) ? topicSubtopicsParser
							: (topicSubtopicsParser = new TopicSubtopicParser());
				}
				
				case API_REQ_RSSRECOMMENDWORDS:
				{
					return (recommendWordsParser != null) ? recommendWordsParser
							: (recommendWordsParser = new RecommendWordsParser());
				}
				
				case API_REQ_GET_SEARCH_TAGS:
				{
					return (searchTagsParser != null) ? searchTagsParser
							: (searchTagsParser = new TopicIdListParser());
				}
				
				// Types not listed above share one BaseResultParser, whose createResult returns an
				// empty BaseCache with code 0.
				default:
				{
					return (defaultParser != null) ? defaultParser
							: (defaultParser = new BaseResultParser());
				}
			}
		}
		
		throw new NullPointerException("getParserByType : Request type can not be null");
	}
}
