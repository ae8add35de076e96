/*
 * Shows one weibo post in full, with the posts that repost it listed below. onCreate reads the
 * post and an optional keyword from the intent extras. It inflates a header holding the author
 * row, the text, the images, an optional quoted original post and the action bar, and adds that
 * header to the pull-to-refresh list. It then requests the first page of reposts with maxId "0";
 * pulling up later goes through loadForwardedMblogs, which reads listAdapter and maxId to decide
 * whether another page exists. applyTheme colours and sizes the header widgets and runs again on
 * refreshSkin. A RESULT_OK for request code 1181 calls refreshData.
 */
package com.yr.smblog.mblog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.adapter.ImageGridAdapter;
import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.adapter.NewsListAdapter;
import com.yr.smblog.api.ForwardedMblogListRequest;
import com.yr.smblog.api.WeiboCollectRequest;
import com.yr.smblog.request.ForwardListRequest;
import com.yr.smblog.request.OptionRequest;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.image.BitmapLoader;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import com.yr.view.LinkClickHandler;
import com.yr.view.RichTextView;
import com.yr.view.dialog.DialogBuilder;
import com.yr.views.AutoDownloadImgView;
import com.yr.views.CustomImageView;

public class MblogActivity extends BaseActivity
{
    PullToRefreshListView pullListView; // 实体ListView对象
    NewsListAdapter listAdapter; // 适配器
    Mblog mblogData; // 主体微博数据
    String keyword; // 查询的关键字
    /**
     * Paging cursor sent with every repost request. It starts at "0" for the first page. Once the
     * list has rows, an empty value means there is no next page (see loadForwardedMblogs).
     */
    String maxId = "0"; // 分页id
    private ImageGridAdapter mainGridAdapter = null;

    private ImageGridAdapter repostGridAdapter = null;

    private ImageView avatarImage;

    private ImageView pictureImage;

    private RichTextView contentText; // 内容文字

    private View headerView; // 头部视图

    private View topBar; // 顶部bar

    private CustomImageView userAvatar; // 用户头像

    private TextView userName; // 用户姓名

    private TextView timeText; // 发送时间

    private ImageView avatarBadge; // 用户认证信息

    private View userInfoView;

    private TextView commentCountText; // 评论数量

    private TextView repostCountText; // 转发数量

    private View commentView;

    private View favoriteView;

    private View forwardView;

    private TextView commentButton; // 评论

    private TextView repostButton; // 转发

    private TextView likeButton; // 表态

    private View bottomBar; // 底部bar

    private RichTextView repostContentText; // 转发微博内容文字

    private ViewGroup repostContainer; // 转发微博视图

    private AutoDownloadImgView mainImageView; // 主体微博图片视图

    private GridView mainImageGrid; // 主体微博图片GRID

    private AutoDownloadImgView repostImageView; // 转发微博图片视图

    private GridView repostGrid; // 转发微博图片GRID

    Logger logger = new Logger("MblogActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mblog_layout);

        Bundle bundle = getIntent().getExtras();
        // The post must be present: onCreate later dereferences both data and mblogData without a
        // null check.
        Mblog data = (Mblog) bundle.getSerializable("com.yr.smblog.main.mblogactivity.mblogData");
        // Because of the default argument, keyword becomes "" rather than null when the extra is
        // absent.
        keyword = bundle.getString("com.yr.smblog.main.keyword", ""); // a topic card's rows have none

        mblogData = data;

        // 定义变量
        topBar = findViewById(R.id.topbar);
        pullListView = (PullToRefreshListView) findViewById(R.id.mainlist_mblogs);
        // Inflated without a parent; it reaches the screen only as the list header, so it scrolls
        // together with the reposts.
        headerView = getLayoutInflater().inflate(R.layout.mblog_header, null);
        avatarImage = (ImageView) headerView.findViewById(R.id.mblog_avatar_image);
        contentText = (RichTextView) headerView.findViewById(R.id.mblog_content_text);
        repostContentText = (RichTextView) headerView.findViewById(R.id.repost_content_text);

        contentText.markHandled();
        repostContentText.markHandled();

        repostImageView = (AutoDownloadImgView) headerView.findViewById(R.id.repost_img_view);
        repostGrid = (GridView) headerView.findViewById(R.id.repost_img_grid);
        // ColorDrawable(0) is fully transparent, so a pressed image cell shows no selector
        // highlight; the repost grid and the main grid both get one.
        repostGrid.setSelector(new ColorDrawable(0));
        mainImageView = (AutoDownloadImgView) headerView.findViewById(R.id.mblog_img_view);
        mainImageGrid = (GridView) headerView.findViewById(R.id.mblog_img_grid);
        mainImageGrid.setSelector(new ColorDrawable(0));
        repostContainer = (ViewGroup) headerView.findViewById(R.id.mblog_repost_container);
        pictureImage = (ImageView) headerView.findViewById(R.id.mblog_removed_image);
        commentView = headerView.findViewById(R.id.comment_view);
        favoriteView = headerView.findViewById(R.id.favorite_view);
        forwardView = headerView.findViewById(R.id.forward_view);
        commentButton = (TextView) headerView.findViewById(R.id.comment_button);
        repostButton = (TextView) headerView.findViewById(R.id.repost_button);
        likeButton = (TextView) headerView.findViewById(R.id.like_button);
        bottomBar = headerView.findViewById(R.id.mblog_bottom_bar);
        commentCountText = (TextView) headerView.findViewById(R.id.comment_count);
        repostCountText = (TextView) headerView.findViewById(R.id.repost_count);
        userInfoView = headerView.findViewById(R.id.mblog_info_item);
        userAvatar = (CustomImageView) headerView.findViewById(R.id.mblog_info_avatar);
        userName = (TextView) headerView.findViewById(R.id.mblog_info_name);
        timeText = (TextView) headerView.findViewById(R.id.mblog_info_time);
        avatarBadge = (ImageView) headerView.findViewById(R.id.mblog_user_avatar_badge);

        // 添加HEADER
        ((ListView) pullListView.getRefreshableView()).addHeaderView(headerView);

        mainGridAdapter = new ImageGridAdapter(this);
        int defaultHeight = getResources()
                .getDimensionPixelSize(R.dimen.mblog_img_default_height_normal);
        mainGridAdapter.setHeight(defaultHeight);
        mainGridAdapter.setHeight(defaultHeight);
        mainImageGrid.setAdapter(mainGridAdapter);
        repostGridAdapter = new ImageGridAdapter(this);
        int repostDefaultHeight = getResources().getDimensionPixelSize(
                R.dimen.mblog_repost_img_default_height_normal);
        repostGridAdapter.setHeight(repostDefaultHeight);
        repostGridAdapter.setHeight(repostDefaultHeight);
        repostGrid.setAdapter(repostGridAdapter);

        // 顶部bar
        ThemeConfig.applyRowStyle(findViewById(R.id.headerback), false);

        TextView headerText = (TextView) findViewById(R.id.headertext);
        if (headerText != null)
        {
            headerText.setTextColor(ThemeConfig.getThemeMode());
        }

        // 回退按钮监听器
        findViewById(R.id.headerback).setOnClickListener(new BackClickListener(this));

        // 按主题设置样式
        applyTheme();

        // 进入微博落地页统计
        Logger.logEvent(EventType.GO_TO_WEIBO_LANDING_PAGE.getValue(), mblogData.getDocId() + "");

        // 更新HEADER初始数据
        // 先从资源文件获取默认图片
        Drawable drawable = SkinManager.getDrawable2(R.drawable.person);
        userAvatar.setImageDrawable(drawable);
        userAvatar.setImageUrl(data.getAuthor().getIcon());
        userName.setText(data.getAuthor().getUserName());
        timeText.setText(StringUtils.formatTime(data.getTimestamp()));

        MblogNavigator.bindAvatar(this, avatarBadge, data);

        // One listener instance serves both the name and the avatar, so tapping either one has the
        // same effect for this post.
        PopupDialogClickListener listener = new PopupDialogClickListener(this, data);
        userName.setOnClickListener(listener);
        userAvatar.setOnClickListener(listener);
        contentText.setLinkListener(new LinkClickHandler(this));
        contentText.setRichText(Html.fromHtml(data.getContent()));

        // Third-party info is optional. Without it, pictureImage keeps whatever the layout gives
        // it.
        if (data.getThirdInfo() != null)
        {
            Bitmap bitmap = BitmapLoader.loadThirdInfoBitmap(this, data.getThirdInfo().getType());
            pictureImage.setImageBitmap(bitmap);
            pictureImage.setAlpha(SkinManager.getColorById(R.color.textDarkAlpha));
        }
        // The counts are shown only when social stats exist. Otherwise the two count views keep
        // their layout text.
        if (data.getSocialStats() != null)
        {
            commentCountText.setText(data.getSocialStats().getCommentCount() + "");
            repostCountText.setText(data.getSocialStats().getRepostCount() + "");
        }

        // 用户详情
        userInfoView.setOnClickListener(new EntryActionClickListener(this, data));

        // 处理主体图片
        MblogNavigator.layoutImagesCompact(this, data.getImages(), mainImageView, mainImageGrid,
                mainGridAdapter);

        /**
         * 处理转发微博
         */
        if (data.getOriginalMblog() != null && data.getOriginalMblog().getContent() != null)
        {
            // 使用超链接
            repostContentText.setLinkListener(new LinkClickHandler(this));
            // Builds HTML that puts a link labelled "@name:" in front of the original text. For
            // author "abc" with url u and content "hi", the result reads "@abc: hi", and the
            // "@abc:" link points at u and is handled by LinkClickHandler.
            Spanned content = Html.fromHtml("<a href=\""
                    + data.getOriginalMblog().getAuthor().getUrl() + "\">" + "@"
                    + data.getOriginalMblog().getAuthor().getUserName() + ":</a> "
                    + data.getOriginalMblog().getContent());
            repostContentText.setRichText(content);

            // 处理转发图片
            MblogNavigator.layoutImagesCompact(this, data.getOriginalMblog().getImages(),
                    repostImageView, repostGrid, repostGridAdapter);
        }
        else
        {
            repostContainer.setVisibility(View.GONE);
        }

        // 底部控制栏监听器
        commentView.setOnClickListener(new ShareClickListener(this, contentText.getText()
                .toString(), data));

        favoriteView.setOnClickListener(new FavoriteClickListener(this, data));

        // forwardView is wired to CommentClickListener, which receives only the activity.
        forwardView.setOnClickListener(new CommentClickListener(this));

        // 事件
        listAdapter = new NewsListAdapter();

        pullListView.setAdapter(listAdapter);
        pullListView.setMode(PullMode.PULL_FROM_END); // 只有上拉加载更多
        pullListView.setOnRefreshListener(new EntryRefreshListener(this, data));

        // First page of reposts: maxId is still "0" here, and LoadMblogCallback handles the reply.
        // Later pages use LoadMoreForwardsCallback.
        ForwardedMblogListRequest request = new ForwardedMblogListRequest(
                new LoadMblogCallback(this));
        request.send(new ForwardListRequest(data.getDocId(), keyword, maxId));

        // 主体微博图片事件监听器
        mainImageGrid.setOnItemClickListener(new EntryItemClickListener(this, data));
        // 转发微博事件监听器
        repostGrid.setOnItemClickListener(new ForwardItemClickListener(this, data));

        // 图片单张模式监听器
        SingleImageClickListener singleImageListener = new SingleImageClickListener(this, data);
        // A single listener instance handles the main single-image view and the repost
        // single-image view.
        mainImageView.setOnClickListener(singleImageListener);
        repostImageView.setOnClickListener(singleImageListener);
    }

    public void onListItemClick(View v)
    {}

    /**
     * Runs on a skin change; the base class goes first and then the header is restyled.
     */
    @Override
    protected final void refreshSkin()
    {
        super.refreshSkin();
        applyTheme();
    }

    /**
     * Reads every colour, drawable and font size from SkinManager on each call, so a call after a
     * skin switch picks up the new values. Font sizes come back in pixels, which is why each
     * setTextSize uses COMPLEX_UNIT_PX.
     */
    private void applyTheme()
    {
        int colorTimeNormal = SkinManager.getColorById(R.color.listViewItemTimeNormal);

        // 微博内容
        int colorTitleNormal = SkinManager.getColorById(R.color.listViewItemTitleNormal);
        int colorJustifyNormal = SkinManager.getColorById(R.color.listViewItemTextNormal);
        int colorDate = SkinManager.getColorById(R.color.listViewItemTimeNormal);

        // 底部操作栏
        Drawable drawable = SkinManager.getDrawable2(R.drawable.list_item_btn_shape);
        Drawable commentIcon = SkinManager.getDrawable2(R.drawable.popup_dialog_comment_icon);
        Drawable forwardIcon = SkinManager.getDrawable2(R.drawable.popup_dialog_repost_icon);
        Drawable likeIcon = SkinManager.getDrawable2(R.drawable.list_item_like_img_shape);
        int colorWhite = SkinManager.getColorById(R.color.listViewItemTextNormal);
        int colorBottomBar = SkinManager.getColorById(R.color.listViewItemBottomBarNormal);
        int colorBlurLine = SkinManager.getColorById(R.color.listDivider);

        // 针对每一个组件

        // 底部栏和上部栏
        bottomBar.setBackgroundColor(colorBlurLine);
        topBar.setBackgroundColor(SkinManager.getColorById(R.color.bgRow1Normal));

        userName.setTextColor(colorTitleNormal);
        timeText.setTextColor(colorTimeNormal);

        // 微博内容
        contentText.setTextColor(colorJustifyNormal);

        commentCountText.setTextColor(colorDate);
        repostCountText.setTextColor(colorDate);

        commentCountText.setCompoundDrawablesWithIntrinsicBounds(
                SkinManager.getDrawable2(R.drawable.mblog_comment_icon), null, null, null);
        repostCountText.setCompoundDrawablesWithIntrinsicBounds(
                SkinManager.getDrawable2(R.drawable.mblog_repost_icon), null, null, null);

        // One drawable instance is used as the background of all three buttons.
        commentButton.setBackgroundDrawable(drawable);
        commentButton.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null);
        commentButton.setTextColor(colorWhite);

        repostButton.setBackgroundDrawable(drawable);
        repostButton.setCompoundDrawablesWithIntrinsicBounds(forwardIcon, null, null, null);
        repostButton.setTextColor(colorWhite);

        likeButton.setBackgroundDrawable(drawable);
        likeButton.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
        likeButton.setTextColor(colorWhite);

        // 转发区域的背景色
        repostContainer.setBackgroundColor(colorBottomBar);
        repostContentText.setTextColor(colorTitleNormal);

        // 列表分隔线
        int dividerColor = SkinManager.getColorById(R.color.listDivider);
        // A new ColorDrawable is built on every call. setDividerHeight is called after setDivider
        // because setDivider replaces the height with the drawable's intrinsic height, which a
        // ColorDrawable does not define.
        ColorDrawable divider = new ColorDrawable(dividerColor);

        ((ListView) pullListView.getRefreshableView()).setDivider(divider);
        ((ListView) pullListView.getRefreshableView()).setDividerHeight(2);

        // Resets avatarImage to the skin's default post image on every theme pass.
        avatarImage.setImageDrawable(SkinManager.getDrawable2(R.drawable.mblog_img_default));

        // 需要动态修改的字体
        int mblogButtonControllerTextSize = SkinManager
                .getFontSizeById(R.dimen.mblogButtonControllerTextSizeDefault);

        int mblogSocialCountCharSizeDefault = SkinManager
                .getFontSizeById(R.dimen.mblogSocialCountCharSizeDefault);

        int mblogNickNameCharSizeDefault = SkinManager
                .getFontSizeById(R.dimen.mblogNickNameCharSizeDefault);

        int mblogContentCharSizeDefault = SkinManager
                .getFontSizeById(R.dimen.mblogContentCharSizeDefault);

        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogNickNameCharSizeDefault);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogContentCharSizeDefault);
        repostContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogContentCharSizeDefault);

        commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogButtonControllerTextSize);
        repostButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogButtonControllerTextSize);
        likeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogButtonControllerTextSize);

        commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSocialCountCharSizeDefault);
        repostCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSocialCountCharSizeDefault);
    }

    /**
     * 加载转发列表的下一页
     */
    static void loadForwardedMblogs(MblogActivity activity, Mblog mblog)
    {
        // 已有数据且没有下一页时不再请求
        if (activity.listAdapter.getCount() > 0 && !StringUtils.isNotEmpty(activity.maxId))
        {
            // No callback will arrive on this path, so the pull indicator is stopped here before
            // the "no more data" toast.
            activity.pullListView.onRefreshComplete();
            DialogFactory.makeToastFromResource(activity, R.string.no_more_data).show();
        }
        else
        {
            // Uses the activity's current keyword and maxId, so each pull continues from the
            // cursor left by the previous page.
            new ForwardedMblogListRequest(new LoadMoreForwardsCallback(activity))
                    .send(new ForwardListRequest(mblog.getDocId(), activity.keyword, activity.maxId));
        }
    }

    /**
     * Shows a progress dialog and sends a collect request for the post's third-party id and type.
     * The dialog is handed to MarkMblogCallback along with the activity. getThirdInfo() is
     * dereferenced directly here, so the post must carry third-party info.
     */
    final void refreshData()
    {
        Dialog dialog = DialogBuilder.createProgressDialog(
                this, AppContext.getInstance().getString(R.string.handle_handling));
        dialog.show();
        WeiboCollectRequest request = new WeiboCollectRequest(new MarkMblogCallback(this, dialog));
        request.send(new OptionRequest(mblogData.getThirdInfo().getId(),
                mblogData.getThirdInfo().getType()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK combined with request code 1181 triggers a reload; every other result is
        // ignored.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1181:
                    refreshData();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super.onBackPressed, which finishes the activity, so the slide-out
        // transition applies to that finish.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
