/*
 * Defines the analytics events the app reports, each constant carrying a short dotted key string.
 * Login code reads the key through getValue and passes it to Logger.logEvent. The report method
 * instead sends the constant itself, together with a value supplied by the caller, through a
 * realtime log request.
 */
package com.yr.smblog.logger;

import com.yr.smblog.api.RealtimeLogRequest;
import com.yr.smblog.request.MessageTypeRequest;

public enum EventType {

    /**
     * Search-entry events share the "search.in." key prefix and differ only in the last segment,
     * e.g. "search.in.noti" here and "search.in.widg" below.
     */
    GO_TO_SEARCH_RESULT_FROM_NOTIFICATION("search.in.noti"),

    GO_TO_SEARCH_RESULT_FROM_WIDGET("search.in.widg"),

    /**
     * 从标签进入搜索
     */
    GO_TO_SEARCH_RESULT_FROM_TAG("search.in.tag"),

    /**
     * 从订阅进入搜索
     */
    GO_TO_SEARCH_RESULT_FROM_SUBSCRIBE("search.in.sub"),

    /**
     * 用户点击#话题
     */
    GO_TO_SEARCH_RESULT_FROM_SHARP("search.in.sharp"),

    /**
     * 用户手动输入文字
     */
    GO_TO_SEARCH_RESULT_FROM_EDITTEXT("search.in.edit"),

    /**
     * 搜索界面用户点击suggest popup
     */
    GO_TO_SEARCH_RESULT_FROM_SUGGEST("search.in.suggest"),

    /**
     * 热搜进入搜索结果页的次数
     */
    GO_TO_SEARCH_RESULT_FROM_TOPIC("search.in.hotword"),

    /**
     * 通知显示成功数量
     */
    RECIEVER_NOTIFICATION_SUC("noti.suc"),

    /**
     * 通知显示失败数量
     */
    RECIEVER_NOTIFICATION_FAILED("noti.fail"),

    /**
     * 通知点击数量
     */
    RECIEVER_NOTIFICATION_CLICK("noti.click"),

    /**
     * 订阅页面进入次数
     */
    GO_TO_SUBSCRIPTION_PAGE("subs.in"),

    /**
     * 进入原生页次数
     */
    GO_TO_NATIVE_PAGE("naweb.in"),

    /**
     * 进入图片页次数
     */
    GO_TO_IMAGE_PAGE("image.in"),

    /**
     * "保存图片"次数
     */
    IMAGE_SAVE("image.save"),

    /**
     * 设置页进入次数
     */
    GO_TO_SETTING_PAGE("setting.in"),

    /**
     * 修改页面字体大小次数
     */
    SETTING_SET_FONT_SIZE("setting.fontsize"),

    /**
     * 修改页面皮肤次数
     */
    SETTING_SET_SKIN("setting.skin"),

    /**
     * 清空数据的动作次数
     */
    SETTING_CLEAR_DATA("setting.cldata"),

    /**
     * 软件更新检查次数
     */
    SETTING_CHECK_VERSION("setting.ckver"),

    /**
     * 修改设置-通知次数
     */
    SETTING_CHANGE_NOTIFICATION("setting.chnoti"),

    /**
     * 显示图片次数
     */
    SETTING_SHOW_IMAGE("setting.showim"),

    /**
     * 登陆成功次数
     */
    LOGIN_SUCCESS("login.success"),

    /**
     * 登陆云云失败次数
     */
    LOGIN_YUN_FAILED("login.yun_failed"),

    /**
     * 第三方登录失败次数
     */
    LOGIN_OAUTH_FAILED("login.oauth_failed"),

    /**
     * 绑定成功
     */
    BIND_SUCCESS("bind.success"),

    /**
     * 绑定失败
     */
    BIND_OAUTH_FAILED("bind.oauth_failed"),

    /**
     * 图片下载失败
     */
    IMAGE_DOWNLOAD_FAILED("image.download.fail"),
    /**
     * 进入分享页数
     */
    GO_TO_SHARE_PAGE("share.in"),
    /**
     * 取消保存图片数
     */
    IMAGE_CANCEL("image.cancel"),

    /**
     * 进入微博话题列表页数
     */
    GO_TO_ONE_TOPIC_LIST("topicl.in"),

    /**
     * 进入标签微博列表页数
     */
    GO_TO_ONE_WEIBO_LIST("weibol.in"),

    /**
     * 进入微博落地页数
     */
    GO_TO_WEIBO_LANDING_PAGE("weibo.in"),

    /**
     * 离线下载开始
     */
    OFF_LINE_DOWNLOAD_START("offdownload.begin"),

    /**
     * 离线下载失败
     */
    OFF_LINE_DOWNLOAD_FAILED("offdownload.fail"),

    /**
     * 离线下载取消
     */
    OFF_LINE_DOWNLOAD_CANCEL("offdownload.cancel");

    /**
     * Event key set by the constructor argument; for example, getValue on LOGIN_SUCCESS yields
     * "login.success".
     */
    private String value;

    private EventType(String value) {
        this.value = value;
    }

    /**
     * Has no side effects, so callers may read the key repeatedly; the login code passes this key
     * to Logger.logEvent as the event name.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Builds a new RealtimeLogRequest on every call and sends one MessageTypeRequest holding the
     * constant and the given value; nothing is batched or cached here, so each call issues its own
     * send.
     */
    public static void report(EventType e, String value) {

        RealtimeLogRequest log = new RealtimeLogRequest();
        log.send(new MessageTypeRequest(e, value));
    }
}
