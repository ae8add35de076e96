/*
 * Handles a notification API response for AlarmReceiver: it shows at most one notification per
 * response and skips the response when its first message id is already stored. Seen ids live in
 * preferences as one comma-joined string, and each new batch overwrites that string, so only the
 * latest batch's ids are remembered. After showing the first message it logs an event and sends an
 * acknowledgement for that message's id.
 */
package com.yr.smblog.setting;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.api.SendAckRequest;
import com.yr.smblog.request.AckRequest;
import com.yr.smblog.cache.MessageQueue;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.rssdata.MblogAnimationActivity;
import com.yr.util.AppContext;
import com.yr.util.PrefUtil;
import com.yr.util.StringUtils;

final class NotificationCallback implements ApiListener {
    private final AlarmReceiver receiver;

    NotificationCallback(AlarmReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onError(int errorCode) {
        // Errors are only logged; nothing is stored or shown.
        receiver.logger.debug("get notification api error : " + errorCode);
    }

    @Override
    public void onSuccess(Object result) {
        ApiResponse response = (ApiResponse) result;
        receiver.logger.debug("get notification api success");
        // Responses of any other type are ignored, as is an empty queue.
        if (response instanceof MessageQueue) {
            MessageQueue mq = (MessageQueue) response;
            if (mq.getMessages().size() > 0) {
                boolean hasReceived = false;
                String idStr = PrefUtil.getString("notification_info", "notification_datas", null);
                // With no stored ids, null or empty, the message counts as new.
                if (!StringUtils.isEmpty(idStr)) {
                    // Only the first message's id is compared; e.g. with stored "5,6," new
                    // messages 6,7 count as received, but 7,6 do not.
                    String nid = ((MessageRecord) mq.getMessages().get(0)).nid;
                    String[] ids = idStr.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        if (nid.equals(ids[i])) {
                            hasReceived = true;
                            receiver.logger.debug("This notification has been received.");
                            break;
                        }
                    }
                }
                if (!hasReceived) {
                    // remember the ids of all received notifications
                    StringBuilder builder = new StringBuilder();
                    for (int index = 0; index < mq.getMessages().size(); index++) {
                        // Every id gets a trailing comma, e.g. ids 7 and 6 are stored as "7,6,";
                        // split drops the trailing empty piece when reading back.
                        builder.append(((MessageRecord) mq.getMessages().get(index)).nid).append(',');
                    }
                    MessageRecord nr = (MessageRecord) mq.getMessages().get(0);
                    // Replaces rather than appends to the stored ids.
                    PrefUtil.putString("notification_info", "notification_datas", builder.toString());
                    AlarmReceiver.showNotification(AppContext.getContext(), nr,
                            MblogAnimationActivity.class);
                    Logger.logEvent(EventType.RECIEVER_NOTIFICATION_SUC.getValue(), nr.keyword);
                    // The acknowledgement carries the same first message id that was shown.
                    new SendAckRequest().send(new AckRequest(((MessageRecord) mq.getMessages().get(0)).nid));
                }
            }
        }
    }
}
