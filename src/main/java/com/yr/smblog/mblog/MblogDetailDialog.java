/*
 * A profile popup that shows a user's avatar, name, location, counts, verification badge and
 * gender, with a follow or unfollow button, and scales open from a given screen rectangle. The
 * constructor only stores the context, the user and the rectangle. onCreate inflates and styles
 * the layout, starts the scale animation, and binds the cached profile detail if
 * FollowStatusManager has one. It then fetches fresh detail through loadFollowStatus, which passes
 * a DetailLoadCallback. bindDetail writes a UserProfileDetail into the views and finishes with
 * bindActions. The follow listeners reach followButton and context as package-private fields.
 */
package com.yr.smblog.mblog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.skin.ResourceType;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.cache.EntityCache;
import com.yr.smblog.request.UserPostsRequest;
import com.yr.smblog.model.Gender;
import com.yr.smblog.model.UserProfile;
import com.yr.smblog.model.UserProfileDetail;
import com.yr.smblog.image.BitmapLoader;
import com.yr.smblog.feed.FollowStatusManager;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import com.yr.view.CustomProgressBar;
import com.yr.view.RichTextView;
import com.yr.views.CustomImageView;

public final class MblogDetailDialog extends Dialog
{
    /**
     * 对话框中的元素 包括：用户头像、标题、昵称、简介、微博数、粉丝数、关注数、认证、性别、关注按钮、取消按钮
     */
    private TextView titleText; // 标题

    private CustomImageView avatarView; // 用户头像

    private RichTextView contentText; // 认证信息或简介

    private TextView nameText;

    private TextView followingCountText; // 我关注的人

    private TextView followersCountText; // 关注我的人

    private TextView weiboCountText; // 已发微博

    private ImageView genderImage; // 性别图标

    // 关注和取消关注按钮
    Button followButton;

    Button unfollowButton;

    private View contentContainer; // 容器

    private TextView followingLabel;// 我关注的人的标签

    private TextView followersLabel; // 关注我的人的标签

    private TextView weiboLabel; // 已发微博的标签

    private TextView verifyInfoText; // 认证信息

    private View followingSection; // 关注的人的区域

    private View followersSection; // 关注我的人的区域

    private View weiboSection; // 已发微博的区域

    private View divider; // 微博内容与关注按钮隔行符

    CustomProgressBar progressBar; // 进度条

    /**
     * Each dialog has its own instance, used both for the cache lookup in onCreate and for the
     * fetch in loadFollowStatus.
     */
    FollowStatusManager followStatusManager = new FollowStatusManager();

    private UserProfile userProfile = null; // 用户对象

    /**
     * Its centre becomes the pivot of the opening scale animation. onCreate reads it without a
     * null check, so it must be set.
     */
    private Rect anchorRect = null; // 视点

    /**
     * Kept for FollowClickListener, which starts a login when this is a BaseActivity, and for
     * converting dp padding to pixels.
     */
    Context context;

    /**
     * 构造器
     *
     * @param context
     *            上下文对象
     * @param item
     *            作为参数传进来的用户对象
     * @param anchorRect
     *            视点
     */
    public MblogDetailDialog(Context context, UserProfile item, Rect anchorRect)
    {
        super(context, R.style.mblogPopupDialog);

        this.context = context;
        this.userProfile = item;
        this.anchorRect = anchorRect;
    }

    /**
     * Exactly one of the two buttons ends up visible, chosen by isFollowed. Both listeners are
     * rebuilt on each call so they always hold the latest item; FollowResultCallback depends on
     * this after it sets followed to true.
     */
    void bindActions(final UserProfileDetail item)
    {
        if (item.isFollowed())
        { // 如果已经关注了该用户
            unfollowButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        }
        else
        {
            unfollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }

        // 关注按钮
        FollowClickListener listener = new FollowClickListener(this, item);
        followButton.setOnClickListener(listener);

        // 取消关注按钮
        unfollowButton.setOnClickListener(new UnfollowClickListener(this, item));
    }

    /**
     * 根据用户id和平台类型载入实体
     *
     * @param showProgress
     *            是否显示进度条
     */
    private void loadFollowStatus(Boolean showProgress)
    {
        if (showProgress)
        {// 如果显示进度条
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startSpin();
        }
        else
        {// 不显示进度条
            progressBar.setVisibility(View.GONE);
        }

        DetailLoadCallback callback = new DetailLoadCallback(this, showProgress);
        // The request is keyed by user id and oauth type, the same pair onCreate uses for its
        // cache lookup.
        UserPostsRequest request = new UserPostsRequest(userProfile.getUserId(),
                userProfile.getOauthType());

        followStatusManager.fetchFollowStatus(request, callback);
    }

    /**
     * Verification text takes precedence over the description. If both are empty, contentText
     * keeps whatever it already showed.
     */
    final void bindDetail(UserProfileDetail detail)
    {
        if (StringUtils.isNotEmpty(detail.getVerifyInfo()))
        {// 如果认证信息不为空
            contentText.setRichText(Html.fromHtml(detail.getVerifyInfo()));
        }
        else if (StringUtils.isNotEmpty(detail.getDescription()))
        {// 如果简介存在
            contentText.setRichText(Html.fromHtml(detail.getDescription()));
        }

        // nameText shows the user's location; the user name goes into titleText in onCreate.
        nameText.setText(detail.getLocation());
        // Each count is shown as its decimal string; for example, 1200 followers displays as
        // "1200".
        followingCountText.setText(String.valueOf(detail.getNumFollowing())); // 关注的人
        followersCountText.setText(String.valueOf(detail.getNumFollowers())); // 关注我的人
        weiboCountText.setText(String.valueOf(detail.getNumWeibo())); // 已发微博

        // 用户认证
        Bitmap bitmap = BitmapLoader.loadVerifyBitmap(AppContext.getInstance(), detail.getVerify());
        // The badge view is looked up on each bind. It is hidden when loadVerifyBitmap returns
        // null for the verify value.
        ImageView verify = ((ImageView) findViewById(R.id.mblog_user_avatar_badge));
        if (bitmap == null)
        {
            verify.setVisibility(View.GONE);
        }
        else
        {
            verify.setImageBitmap(bitmap);
            verify.setAlpha(SkinManager.getColorById(R.color.textDarkAlpha));
        }

        // 性别
        if (Gender.MALE.equals(detail.getGender()))
        {// 如果是男性
            genderImage.setImageResource(SkinManager.mapResourceId(R.drawable.male,
                    ResourceType.DRAWABLE));
        }
        else
        {
            genderImage.setImageResource(SkinManager.mapResourceId(R.drawable.female,
                    ResourceType.DRAWABLE));
        }
        // Runs last so the follow buttons reflect this detail's isFollowed value.
        bindActions(detail);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 获取窗口的宽度
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.mblog_popup_dialog_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(displayWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = (TextView) findViewById(R.id.dialog_title_text);
        avatarView = (CustomImageView) findViewById(R.id.mblog_dialog_user_avatar);
        contentText = (RichTextView) findViewById(R.id.mblog_dialog_content_text);
        nameText = (TextView) findViewById(R.id.mblog_dialog_user_name);
        followingCountText = (TextView) findViewById(R.id.mblog_dialog_following_count);
        followersCountText = (TextView) findViewById(R.id.mblog_dialog_followers_count);
        weiboCountText = (TextView) findViewById(R.id.mblog_dialog_weibo_count);
        genderImage = (ImageView) findViewById(R.id.mblog_dialog_gender_image);
        followButton = (Button) findViewById(R.id.mblog_dialog_follow_button);
        unfollowButton = (Button) findViewById(R.id.mblog_dialog_unfollow_button);
        contentContainer = findViewById(R.id.popup_dialog_content_container);
        followingLabel = (TextView) findViewById(R.id.mblog_dialog_following_text);
        followersLabel = (TextView) findViewById(R.id.mblog_dialog_followers_text);
        weiboLabel = (TextView) findViewById(R.id.mblog_dialog_weibo_text);
        verifyInfoText = (TextView) findViewById(R.id.mblog_dialog_content_type);
        followingSection = findViewById(R.id.mblog_dialog_following_section);
        followersSection = findViewById(R.id.mblog_dialog_followers_section);
        weiboSection = findViewById(R.id.mblog_dialog_weibo_section);
        divider = findViewById(R.id.mblog_dialog_divider);
        progressBar = (CustomProgressBar) findViewById(R.id.mblog_dialog_progress_bar);

        // 按主题设置样式

        contentContainer.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_dialog_shape));

        // Converts 15dp of vertical padding and 25dp of horizontal padding to pixels. At a density
        // of 2.0 that gives 30px and 50px, with any fraction dropped by the int cast.
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());

        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                context.getResources().getDisplayMetrics());

        contentContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding,
                verticalPadding);

        followButton.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_follow_btn_shape));
        unfollowButton.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_unfollow_btn_shape));

        titleText.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        nameText.setTextColor(SkinManager.getColorById(R.color.listViewItemTimeNormal));
        contentText.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        followersCountText.setTextColor(SkinManager.getColorById(R.color.textBlackNormal2));
        followingCountText.setTextColor(SkinManager.getColorById(R.color.textBlackNormal2));
        weiboCountText.setTextColor(SkinManager.getColorById(R.color.textBlackNormal2));
        followingLabel.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        followersLabel.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        weiboLabel.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        verifyInfoText.setTextColor(SkinManager.getColorById(R.color.listViewItemTextNormal));
        followingSection.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_profile_section_shape));
        followersSection.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_profile_section_shape));
        weiboSection.setBackgroundDrawable(SkinManager
                .getDrawable2(R.drawable.mblog_popup_profile_section_shape));
        followButton.setTextColor(SkinManager.getColorById(R.color.normalColor));
        unfollowButton.setTextColor(SkinManager.getColorById(R.color.bgRow1Normal));

        divider.setBackgroundColor(SkinManager.getColorById(R.color.listDivider));

        progressBar.setIndeterminateDrawable(SkinManager.getDrawable2(R.drawable.progress_bar));

        int mblogSectionCountCharSize = SkinManager
                .getFontSizeById(R.dimen.mblogButtonControllerTextSizeDefault);

        int mblogNickNameCharSize = SkinManager
                .getFontSizeById(R.dimen.mblogSocialCountCharSizeDefault);

        int mblogButtonTextCharSize = SkinManager
                .getFontSizeById(R.dimen.mblogButtonTextCharSize);

        int mblogContentTextCharSize = SkinManager
                .getFontSizeById(R.dimen.mblogNickNameCharSizeDefault);

        verifyInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogButtonTextCharSize);

        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogContentTextCharSize);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogContentTextCharSize);

        weiboLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        weiboCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        followersLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        followingCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        followingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        followersCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogSectionCountCharSize);

        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mblogNickNameCharSize);

        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        // The pivot is the anchor's centre as a fraction of the display size. A centre at (540,
        // 960) on a 1080x1920 display gives 0.5 and 0.5. The float casts avoid integer division,
        // which would give 0 for any anchor inside the display.
        float pivotXValue = (float) (anchorRect.centerX()) / (float) (width);
        float pivotYValue = (float) (anchorRect.centerY()) / (float) (height);

        // 从视点位置放大弹出
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, pivotXValue, Animation.RELATIVE_TO_PARENT,
                pivotYValue);
        animation.setDuration(300L);
        animation.setStartOffset(0L);

        contentView.startAnimation(animation);

        titleText.setText(userProfile.getUserName());
        Drawable drawable = SkinManager.getDrawable2(R.drawable.person);

        avatarView.setImageDrawable(drawable);
        avatarView.setImageUrl(userProfile.getIcon());

        UserPostsRequest request = new UserPostsRequest(userProfile.getUserId(),
                userProfile.getOauthType());
        // Cache lookup with the same user-id and oauth-type key that loadFollowStatus fetches
        // with.
        EntityCache entity = followStatusManager.getFollowStatus(request);

        // 缓存中有数据
        if (entity != null)
        {
            // 将缓存中的实体与UI绑定
            bindDetail(entity.getEntity());

            // 同时重新获取最新数据
            loadFollowStatus(false);
        }
        else
        {
            // 缓存中没有数据
            loadFollowStatus(true);
        }
    }

}
