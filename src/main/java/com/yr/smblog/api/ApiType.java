/*
 * Lists each request kind the API layer knows and maps it to a server path relative to the base
 * URI. The static block fills pathMap once, when the enum class is initialized. getPath then only
 * reads from it. Each request class in this package passes one constant to the ApiRequest
 * constructor. Several constants share a path. Some of them are told apart by a PARAM_REQ query
 * value that their request class appends.
 */
package com.yr.smblog.api;

import java.util.HashMap;

/**
 * 请求类型定义
 */
public enum ApiType {
	API_REQ_GET_SEARCH_SUGGEST,
	API_REQ_GET_RSS_LIST,
	API_REQ_SET_RSS_LIST,
	API_SEARCH_MBLOG,
	API_RSS_MBLOG,
	API_AUTHOR_DETAIL,
	API_FORWORDED_MBLOGLIST,
	API_REQ_FORWARD_MBLOG,
	API_REQ_POST_MBLOG,
	API_WeiboFollow,
	API_WeiboCollect,
	API_REQ_SEARCH_USER,
	API_REQ_GET_FOLLOWERS,
	API_REQ_CHECK_VERSION,
	API_REQ_RECOMMEND_TOPICS,
	API_REQ_GET_NOTIFICATION,
	API_REQ_SEND_ACK,
	API_REQ_FEEDBACK,
	API_REQ_GETMBLOGSBYIDS,
	API_REQ_TOPICMBLOGS,
	API_REQ_TOPICSUBTOPICS,
	API_REQ_RSSRECOMMENDWORDS,
	API_REQ_GET_SEARCH_TAGS,
	API_REQ_UPDATE_VISITOR_RSS_LIST,
	API_REQ_REALTIME_LOG,
	API_REQ_REPORT_LOG,
	API_REQ_VISITOR_RSS_MBLOG,
	API_REQ_COMMENT_MBLOG;
    
	/**
	 * Raw map from constant to relative path string. It is written only by the static block below,
	 * and every one of the 28 constants gets an entry there.
	 */
	private static HashMap pathMap;
	/**
	 * 返回Path
	 */
	public static String getPath(final ApiType type) {
		// The cast is needed because the map is raw. A null argument finds no entry and yields
		// null.
		final String path = (String) pathMap.get(type);
		return path == null ? null : path;
	}

	static {
		// Enum static blocks run after all constants are created, so every key below already
		// exists.
		pathMap = new HashMap();
		// Search service
		pathMap.put(API_REQ_GET_SEARCH_SUGGEST, "suggest/");
		// RSS
		pathMap.put(API_REQ_GET_RSS_LIST, "Ajax/User.php/");
		// Same path as API_REQ_GET_RSS_LIST. GetRssListRequest adds "gus" and SetRssListRequest
		// adds "ups" to tell them apart.
		pathMap.put(API_REQ_SET_RSS_LIST, "Ajax/User.php/");
		// 版本更新
		pathMap.put(API_REQ_CHECK_VERSION, "AppVersion.php");
		// Five constants share this path.
		pathMap.put(API_SEARCH_MBLOG, "Ajax/MblogNew.php");
		pathMap.put(API_RSS_MBLOG, "Ajax/MblogNew.php");
		pathMap.put(API_AUTHOR_DETAIL, "Ajax/MblogNew.php");
		pathMap.put(API_FORWORDED_MBLOGLIST, "Ajax/MblogNew.php");
		pathMap.put(API_REQ_GETMBLOGSBYIDS, "Ajax/MblogNew.php");
		// Mblog
		pathMap.put(API_WeiboFollow, "Ajax/ThirdParty.php");
		pathMap.put(API_WeiboCollect, "Ajax/ThirdParty.php");
		pathMap.put(API_REQ_POST_MBLOG, "Ajax/ThirdParty.php");
		pathMap.put(API_REQ_FORWARD_MBLOG, "Ajax/ThirdParty.php");
		pathMap.put(API_REQ_SEARCH_USER, "Ajax/ThirdParty.php");
		pathMap.put(API_REQ_GET_FOLLOWERS, "Ajax/ThirdParty.php");
		pathMap.put(API_REQ_COMMENT_MBLOG, "Ajax/ThirdParty.php");
		// event
		pathMap.put(API_REQ_GET_NOTIFICATION, "Ajax/Mblog.php");
		pathMap.put(API_REQ_SEND_ACK, "Ajax/Mblog.php");
		pathMap.put(API_REQ_FEEDBACK, "tuiguang/Feedback.php");
		pathMap.put(API_REQ_RECOMMEND_TOPICS, "Ajax/Recommend.php");
		pathMap.put(API_REQ_TOPICMBLOGS, "Ajax/Recommend.php");
		pathMap.put(API_REQ_TOPICSUBTOPICS, "Ajax/Recommend.php");
		pathMap.put(API_REQ_RSSRECOMMENDWORDS, "Ajax/HotKeywords.php");
		pathMap.put(API_REQ_GET_SEARCH_TAGS, "Ajax/HotKeywords.php");

		// Shared with API_REQ_VISITOR_RSS_MBLOG. UpdateVisitorRssListRequest adds "aspts" to its
		// URI.
		pathMap.put(API_REQ_UPDATE_VISITOR_RSS_LIST, "Ajax/Visitor.php");
		pathMap.put(API_REQ_REALTIME_LOG
                , "Log.php");
		pathMap.put(API_REQ_REPORT_LOG, "Ajax/AppLogger.php");
		pathMap.put(API_REQ_VISITOR_RSS_MBLOG, "Ajax/Visitor.php");
	}
}
