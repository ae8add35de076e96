/*
 * Parses a notification feed into a MessageQueue of MessageRecord entries. parse and parseCache
 * both call parseResponse, which reads the data array, keeps type 1 entries always and type 0
 * entries only when AppConfig reports debug enabled, logs a success or failure event with the raw
 * text, and sets the code. Empty input returns a queue with no code set.
 */
package com.yr.smblog.parser;

import com.yr.log.Logger;
import com.yr.f.http.ApiResponse;
import com.yr.util.StringUtils;
import com.yr.smblog.AppConfig;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.MessageQueue;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.setting.MessageRecord;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationParser extends BaseResultParser {

	private static MessageRecord parseNotification(JSONObject notificationObject) {
		MessageRecord notification = new MessageRecord();
		if (notificationObject != null) {
			try {
				notification.type = notificationObject.getString("type");
				notification.nid = notificationObject.getString("nid");
				notification.keyword = notificationObject.getString("keyword");
				notification.title = notificationObject.getString("title");
				notification.createdTime = notificationObject.getString("createdTime");
				// Receive time is the local clock in milliseconds, not a value from the payload.
				notification.receiveTime = String.valueOf(new Date().getTime());
				Logger.debug("mNotificationID", notification.nid);
				Logger.debug("mNotificationTitle", notification.keyword);
				Logger.debug("mNotificationContent", notification.title);
				Logger.debug("mNotificationCreateTime", notification.createdTime);
				Logger.debug("mNotificationType", notification.type);
			} catch (JSONException e) {
				// A missing field ends reading there, so the record returned keeps only the fields
				// read before it.
				e.printStackTrace();
			}
		}
		return notification;
	}

	private static MessageQueue parseResponse(String value) {
		MessageQueue cache = new MessageQueue();

		if (StringUtils.isEmpty(value)) {
			return cache;
		}

		try {
			JSONObject jObject = new JSONObject(value);
			JSONArray jArray = jObject.getJSONArray("data");
			if (jArray != null) {
				int num = jArray.length();
				Logger.debug("notification sum", "" + num);
				for (int i = 0; i < num; i++) {
					JSONObject notificationObject = jArray.getJSONObject(i);
					MessageRecord notification = null;
					// For a type 0 entry read in debug mode, the type 1 check below leaves
					// notification as parsed; e.g. types [0,1,2] give two records with debug on
					// and one with it off.
					if (AppConfig.isDebugEnabled()) {
						String notificationType = notificationObject.getString("type");
						if ("0".equals(notificationType)) {
							notification = NotificationParser.parseNotification(notificationObject);
						}
					}
					// An entry without a type string throws here, which aborts the whole loop into
					// the 2002 branch.
					String notificationType = notificationObject.getString("type");
					if ("1".equals(notificationType)) {
						notification = NotificationParser.parseNotification(notificationObject);
					}
					if (null != notification) {
						cache.getMessages().add(notification);
					}
				}
				// A valid array with no accepted entries, including an empty one, gives code 2004.
				if (cache.getMessages().isEmpty()) {
					Logger.event(EventType.RECIEVER_NOTIFICATION_FAILED.getValue(),value);
					cache.setCode(2004);
				} else {
					Logger.event(EventType.RECIEVER_NOTIFICATION_SUC.getValue(),value);
					cache.setCode(0);
				}
			} else {
				throw new JSONException("Json array is null !");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.event(EventType.RECIEVER_NOTIFICATION_FAILED.getValue(),value);
			cache.setCode(2002);
		}
		return cache;
	}

	@Override
	public final ApiResponse parse(String value) {
		return parseResponse(value);
	}

	@Override
	public final BaseCache parseCache(String value) {
		return parseResponse(value);
	}
}
