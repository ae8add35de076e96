/*
 * Runs a floating overlay window that lists log entries arriving through start intents and lets
 * the user drag it, expand or collapse it, filter, export and record. onCreate inflates the
 * layout, sizes the window with setExpanded, attaches the LogAdapter and listeners, and only then
 * adds the view to the WindowManager. onStartCommand then acts on an "operation" extra. It creates
 * the two ChannelSinks and starts the poll handler, or stops polling, or appends one entry to the
 * adapter. The listeners and the handler receive this service and share its package-visible
 * fields, such as recording, currentLevel and the sinks.
 */
package com.yr.catchlogger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.ViewIds;
import com.yr.log.ChannelSink;
import com.yr.logging.core.LogLevel;
import com.yr.util.PrefUtil;

public class CatchLoggerService extends Service {
    /**
     * 允许抓取到本地磁盘的日志等级
     */
    static final LogLevel normalLogLevel = LogLevel.verbose;
    /**
     * 允许抓取到后台服务器端的日志等级
     */
    private static final LogLevel beLogLevel = LogLevel.verbose;

    LinearLayout rootView;
    //悬浮窗口的根View当前是否可见
    boolean rootShown = false;

    /**
     * Holds the on-screen entries. It is created in onCreate, so an operation 102 intent relies on
     * onCreate having run first.
     */
    LogAdapter adapter = null;
    private ListView logList = null;

    private HorizontalScrollView detailPanel;

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    private Button dragButton;
    Button levelButton;
    private Button exportButton;
    //开始记录和结束记录日志的按钮
    Button recordButton;

    /**
     * Starts at special, so the list first shows only entries that pass the special filter in
     * LogStore.
     */
    LogLevel currentLevel = LogLevel.special;

    ChannelSink cLogger = null;
    ChannelSink beLogger = null;
    boolean recording = false;

    /**
     * Posting message 200 to it starts polling and removing message 200 stops it; what each poll
     * does is up to StatusPollHandler.
     */
    private Handler pollHandler = new StatusPollHandler(this);


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 在显示详情面板等状态下，更新窗口大小.
     *
     * @param expandStatus true 展开状态  false 缩小状态
     */
    final void setExpanded(boolean expandStatus) {
        //更新当前的运行状态即时大小
        if (expandStatus) {
            // Expanded means full display width by half its height, e.g. a 1080x1920 display gives
            // a 1080x960 window.
            layoutParams.width = windowManager.getDefaultDisplay().getWidth();
            layoutParams.height = windowManager.getDefaultDisplay().getHeight() / 2;
        } else {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

        // Inverted flag: collapsing (false) hides the level, export and record buttons and the
        // detail panel, and expanding shows them; the drag button always stays.
        boolean tempStatus = !expandStatus;
        levelButton.setVisibility(tempStatus ? View.GONE : View.VISIBLE);
        exportButton.setVisibility(tempStatus ? View.GONE : View.VISIBLE);
        recordButton.setVisibility(tempStatus ? View.GONE : View.VISIBLE);
        detailPanel.setVisibility(tempStatus ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int resId;
        //读取布局定义
        resId = LayoutIds.logger_window;
        rootView = (LinearLayout) LayoutInflater.from(this.getApplicationContext()).inflate(resId, null);

        resId = ViewIds.detail_panel;
        detailPanel = (HorizontalScrollView) rootView.findViewById(resId);
        resId = ViewIds.log_list;
        logList = (ListView) rootView.findViewById(resId);
        //只有滚动按钮才能拖动
        resId = ViewIds.drag_button;
        dragButton = (Button) rootView.findViewById(resId);
        resId = ViewIds.level_button;
        levelButton = (Button) rootView.findViewById(resId);
        resId = ViewIds.export_button;
        exportButton = (Button)rootView.findViewById(resId);
        resId = ViewIds.record_button;
        recordButton = (Button) rootView.findViewById(resId);

        //设置窗口布局，并加入窗口管理器
        layoutParams = new LayoutParams();
        // Must come before setExpanded, which reads the default display through windowManager and
        // writes into layoutParams.
        windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        //读取上次保留的窗口状态，决定是展开还是收缩，默认值是true
        boolean isExtend = PrefUtil.getBoolean("setting", "remote_log_window_status", true);
        this.setExpanded(isExtend);

        //初始化log列表
        adapter = new LogAdapter(this);
        adapter.applyFilter(currentLevel);
        logList.setAdapter(adapter);
        ViewGroup.LayoutParams params = logList.getLayoutParams();
        // Makes the list three display widths wide so the HorizontalScrollView can scroll long
        // lines, e.g. 1080 px gives 3240 px.
        params.width = 3 * windowManager.getDefaultDisplay().getWidth();
        logList.setLayoutParams(params);

        //设置窗口类型,窗口外可以接收其他事件
        layoutParams.type = LayoutParams.TYPE_PHONE;
        //背景可以透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //不获取输入焦点，也不接受本窗口之外的任何触摸消息
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        //覆写触摸事件监听器，直接用ViewLayoutParameter进行拖动
        dragButton.setOnTouchListener(new DragTouchListener(this));
        dragButton.setOnClickListener(new PanelToggleListener(this));
        levelButton.setOnClickListener(new LevelPickerOpenListener(this));
        exportButton.setOnClickListener(new ExportClickListener(this));
        recordButton.setOnClickListener(new RecordToggleListener(this));

        // Adds the window only after type, format, flags and size are set, because these params
        // are read when the view is added.
        windowManager.addView(rootView, layoutParams);
        rootShown = true;
    }

    @Override
    public void onDestroy() {
        this.windowManager.removeView(this.rootView);
        if (this.beLogger != null) {
            // beLogger exists only after an operation 100 intent, hence the null check before the
            // final flush.
            this.beLogger.flush(null);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a restart with nothing to redeliver, so the service does
        // nothing and asks not to be recreated.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }

        // A missing extra defaults to 100, so a bare start intent begins monitoring.
        int operation = intent.getIntExtra("operation", 100);
        switch (operation) {
            case 100: {
                //开始监控,初始化本地日志和后台日志两个记录器
                String path = intent.getStringExtra("logger_path");
                // Both sinks write under the same path with different file prefixes. A second 100
                // replaces the earlier sinks without flushing them.
                this.cLogger = new ChannelSink(path, "remotelog_c_");
                this.beLogger = new ChannelSink(path, "remotelog_be_");
                this.cLogger.setLevel(normalLogLevel);
                this.beLogger.setLevel(beLogLevel);
                // Clearing any queued 200 first keeps exactly one poll message pending even when
                // 100 arrives repeatedly.
                this.pollHandler.removeMessages(200);
                this.pollHandler.sendEmptyMessage(200);

                break;
            }
            case 101:
                this.pollHandler.removeMessages(200);
                break;
            case 102: {
                String levelText = intent.getStringExtra("loginfo_level");
                String time = intent.getStringExtra("loginfo_time");
                String tag = intent.getStringExtra("loginfo_tag");
                String message = intent.getStringExtra("loginfo_message");

                LogEntry en = new LogEntry(levelText, time, tag, message);
                adapter.addEntry(en);
                // Entries always reach the list, but are written to the backend sink only while
                // recording is on. This needs a prior 100 so that beLogger is set.
                if (this.recording) {
                    this.beLogger.write(LogLevel.fromLabel(en.getLevel()), en.getTime(), en.getTag(), en.getMessage());
                }

                break;
            }
        }

        // Unknown operation codes fall through to here. Redelivery means the last intent is
        // replayed if the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

}
