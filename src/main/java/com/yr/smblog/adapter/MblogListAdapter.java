/*
 * List adapter that turns a list of posts into skinned rows. Items are deduplicated by document ID
 * when added, and getView binds each row's text, quote, image grid, counts, author and topic. Each
 * bind also creates fresh click listeners that pass the row's post to MblogNavigator, which starts
 * the follow-up screens. The holder stored in each row's tag records the skin index and the
 * position it was built for. This lets a recycled row be rebuilt after a skin change, or returned
 * untouched when the reuse policy allows it.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.skin.ResourceType;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.image.BitmapLoader;
import com.yr.smblog.model.Mblog;
import com.yr.util.StringUtils;
import com.yr.view.ControllableDownloadImageView;
import com.yr.view.LinkClickHandler;
import com.yr.view.RichTextView;
import com.yr.views.CustomImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MblogListAdapter extends BaseAdapter {
	/**
	 * Holds Mblog objects in display order; getView casts each entry back to Mblog.
	 */
	private List items = new ArrayList();
	/**
	 * When false, the topic label is always hidden, even for posts that carry a query.
	 */
	private boolean showNote = false;
	/**
	 * Package-private so the click listeners in this package can read it when they open a post.
	 */
	String keyword;
	/**
	 * May be null, and then a row bound to the same position is always rebound rather than
	 * returned as is.
	 */
	private ViewReusePolicy reusePolicy;

	public MblogListAdapter(ViewReusePolicy reusePolicy) {
		this.reusePolicy = reusePolicy;
	}

	/**
	 * Appends only posts whose doc ID is not already present, counting duplicates inside the
	 * incoming list too. Example: current [A,B] with incoming [B,C,C] adds C once and returns 1. A
	 * null list returns 0. The list is not notified, so callers must call refresh() afterwards.
	 */
	public final int addUniqueItems(List items) {
		int result = 0;
		if (items != null) {
			HashSet set = new HashSet();
			// Seed the set with the IDs already shown so repeated pages do not insert a post
			// twice.
			for (Mblog mb : (List<Mblog>) this.items) {
				set.add(mb.getDocId());
			}
			for (Mblog mb : (List<Mblog>) items) {
				if (!set.contains(mb.getDocId())) {
					this.items.add(mb);
					// Record the new ID at once so a second copy later in the same batch is
					// skipped.
					set.add(mb.getDocId());
					result++;
				}
			}
		}
		return result;
	}

	public final String getKeyword() {
		return keyword;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setShowNote(boolean b) {
		showNote = b;
	}

	public final void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * A null list leaves the current items in place. Otherwise the contents are swapped, with the
	 * same deduplication. No change notification is sent here.
	 */
	public final void replaceItems(List items) {
		if (items != null) {
			this.items.clear();
			addUniqueItems(items);
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// IDs are positions, so they are not stable when items are inserted or replaced.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		Mblog mb = (Mblog) items.get(position);
		// The holder is read from the recycled view's tag, and is null for a brand-new row.
		MblogViewHolder holder = convertView == null ? null
				: (MblogViewHolder) convertView.getTag();
		int skinId = SkinManager.getSkinIndex();
		// A recycled row is reused only if it was built under the current skin index. After a skin
		// change the else branch inflates the skin-mapped layout again.
		if (convertView != null
				&& (holder == null || holder.themeVersion == skinId)) {
			holder = (MblogViewHolder) convertView.getTag();
			// Skip rebinding entirely when this row already shows this position and the policy
			// allows it. Otherwise the holder is moved to the new position and every field below
			// is rebound.
			if (holder.getValue() == position
					&& reusePolicy != null
					&& reusePolicy.canReuse()) {
				return convertView;
			} else {
				holder.setValue(position);
			}
		} else {
			convertView = LayoutInflater.from(
					parent.getContext()).inflate(SkinManager.mapResourceId(
					R.layout.mblog_list_item, ResourceType.LAYOUT), null);
			// The new holder starts at this position and caches every child view, so later binds
			// avoid findViewById.
			holder = new MblogViewHolder(this, position);
			holder.textContent = (RichTextView) convertView.findViewById(R.id.richtextis_text);
			holder.image = (ControllableDownloadImageView) convertView
					.findViewById(R.id.inner_img);
			holder.imageGrid = (GridView) convertView
					.findViewById(R.id.inner_grid);
			holder.quoteImage = (ControllableDownloadImageView) convertView
					.findViewById(R.id.coutime_img);
			holder.quoteImageGrid = (GridView) convertView
					.findViewById(R.id.coutime_grid);
			holder.shareButton = convertView
					.findViewById(R.id.oper_comment);
			holder.commentButton = convertView
					.findViewById(R.id.oper_forward);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.blog_time);
			holder.sourceText = (TextView) convertView
					.findViewById(R.id.blog_src);
			holder.sourceIcon = (ImageView) convertView
					.findViewById(R.id.logo_img);
			holder.commentCountText = (TextView) convertView
					.findViewById(R.id.blog_comment);
			holder.repostCountText = (TextView) convertView
					.findViewById(R.id.blog_repost);
			holder.repostArea = convertView.findViewById(R.id.forward_count_area);
			holder.avatarView = (CustomImageView) convertView
					.findViewById(R.id.account_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.account_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.account_time);
			holder.badgeImage = (ImageView) convertView
					.findViewById(R.id.account_logo);
			holder.topicText = (TextView) convertView
					.findViewById(R.id.account_topic);
			holder.quoteImageContainer = (ViewGroup) convertView
					.findViewById(R.id.quote_image_container);
			holder.quoteText = (RichTextView) convertView
					.findViewById(R.id.richtextis_quote);
			holder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
			// Stamp the skin index so later calls can tell whether this row matches the active
			// skin.
			holder.themeVersion = skinId;
			convertView.setTag(holder);
		}

		// Sizes come from the skin manager on every bind and are applied as raw pixels, so a font
		// setting change also reaches recycled rows.
		int smallTextSize = SkinManager.getFontSizeById(R.dimen.btn_font_size);
		int middleTextSize = SkinManager.getFontSizeById(R.dimen.num_btn_font_size);
		int largeTextSize = SkinManager.getFontSizeById(R.dimen.font_size_16);
		int normalTextSize = SkinManager.getFontSizeById(R.dimen.font_size_custom);

		holder.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
		holder.textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
		holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		holder.commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
		holder.repostCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
		holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		holder.sourceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		// 点击时整个微博区域高亮
		convertView.setClickable(true);
		// Listeners are recreated on each bind because they capture this position's post, and a
		// recycled row would otherwise open the previous post.
		convertView.setOnClickListener(new OpenMblogClickListener(this, context, mb));

		// 显示原始微博详情
		holder.textContent.setLinkListener(new LinkClickHandler((BaseActivity) context));
		holder.textContent.setRichText(Html.fromHtml(mb.getContent()));
		// The listener also gets the row view so it can set the row's pressed state when opening
		// the post.
		holder.textContent.setOnClickListener(new ContentClickListener(this, context, mb, convertView));
		// Each bind gets a new grid adapter. layoutImagesNormal fills it with thumbnail URLs and
		// sizes the grid from their count.
		ImageGridAdapter imageAdapter = new ImageGridAdapter(context);
		imageAdapter.setHeight(context.getResources().getDimensionPixelSize(R.dimen.mblogitem_grid_item_size));
		holder.imageGrid.setAdapter(imageAdapter);
		MblogNavigator.layoutImagesNormal(context, mb.getImages(), holder.image,
				holder.imageGrid, imageAdapter);
		// 如果是分享别人分享的微博，返回最初始的微博详情
		if (mb.getOriginalMblog() != null
				&& StringUtils.isNotEmpty(mb.getOriginalMblog()
						.getContent())) {
			// A quote is shown only for a repost whose original has non-empty content; otherwise
			// the container is hidden.
			holder.quoteImageContainer.setVisibility(View.VISIBLE);
			holder.quoteText.setLinkListener(new LinkClickHandler(((BaseActivity) context)));
			// Prefixes the original text with a link to its author. Example: author "bob" becomes
			// an anchor reading "@bob:", followed by a space and the original content, all parsed
			// as HTML.
			String quote2 = "<a href=\"" + mb.getOriginalMblog().getAuthor().getUrl()
					+ "\">@" + mb.getOriginalMblog().getAuthor().getUserName()
					+ ":</a> "
					+ mb.getOriginalMblog().getContent();
			holder.quoteText.setRichText(Html.fromHtml(quote2));
			holder.quoteText.setOnClickListener(new QuoteClickListener(this, context, mb, convertView));
			ImageGridAdapter quoteImageAdapter = new ImageGridAdapter(
					context);
			quoteImageAdapter.setHeight(context.getResources()
					.getDimensionPixelSize(R.dimen.mblogitem_grid_item_size));
			holder.quoteImageGrid.setAdapter(quoteImageAdapter);
			MblogNavigator.layoutImagesNormal(context, mb.getOriginalMblog()
					.getImages(), holder.quoteImage, holder.quoteImageGrid,
					quoteImageAdapter);
		} else {
			// 微博内容为空就不显示了
			holder.quoteImageContainer.setVisibility(View.GONE);
		}

		// 分享
		holder.shareButton.setOnClickListener(new ShareClickListener(
				this, holder.textContent.getText().toString(), context, mb));
		// 评论
		holder.commentButton.setOnClickListener(new CommentClickListener(this, context, mb));

		// 设置微博来源
		if (mb.getThirdInfo() != null) {
			// The source icon is chosen by the platform type code of the post's third-party info,
			// with alpha read from the skin's image_alpha color value.
			holder.sourceIcon.setImageBitmap(BitmapLoader.loadThirdInfoBitmap(
					context, mb.getThirdInfo().getType()));
			holder.sourceIcon.setAlpha(SkinManager
					.getColorById(R.color.image_alpha));
		} else {
			// Cleared explicitly so a recycled row does not keep the previous post's icon.
			holder.sourceIcon.setImageBitmap(null);
		}

		if (mb.getSocialStats() != null) {
			// Concatenating with an empty string turns the numeric counts into text.
			holder.commentCountText.setText(""
					+ mb.getSocialStats().getCommentCount());
			holder.repostCountText.setText(""
					+ mb.getSocialStats().getRepostCount());
		} else {
			// Blanked when stats are missing so old counts from a recycled row do not remain.
			holder.commentCountText.setText("");
			holder.repostCountText.setText("");
		}
		holder.repostArea.setOnClickListener(new RepostClickListener(this, context, mb));
		Drawable drawable = SkinManager.getDrawable2(R.drawable.default_loading_portrait);
		// The placeholder is set before the URL so the previous author's picture is not shown
		// while the new one loads.
		holder.avatarView.setImageDrawable(drawable);
		holder.avatarView.setImageUrl(mb.getAuthor().getIcon());

		holder.nameText.setText(mb.getAuthor().getUserName());
		
		// 设置发布时间
		String date = StringUtils.formatTime(mb.getTimestamp());
		// The timestamp is formatted by StringUtils into the text shown beside the author name.
		holder.timeText.setText(date);

		// 绑定微博平台的标识
		MblogNavigator.bindAvatar(context, holder.badgeImage, mb);

		// 头像和名字点击响应事件
		PreviewClickListener previewListener = new PreviewClickListener(this, context, mb);
		// The same listener instance serves both the avatar and the name.
		holder.avatarView.setOnClickListener(previewListener);
		holder.nameText.setOnClickListener(previewListener);

		// 设置话题
		if (!StringUtils.isEmpty(mb.getQuery()) && showNote) {
			holder.topicText.setVisibility(View.VISIBLE);
			holder.topicText.setText(mb.getQuery());
			// The tag text is read back from the label just set, so it matches what is displayed.
			holder.topicText.setOnClickListener(new HashtagClickListener(this, holder.topicText.getText().toString(), context));
		} else {
			holder.topicText.setVisibility(View.GONE);
		}

		// 显示微博中附加的图片
		ImageClickListener imageListener = new ImageClickListener(this, mb, context);
		// A single shared listener handles taps on both the main single image and the quote's
		// single image.
		holder.image.setOnClickListener(imageListener);
		holder.imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this, context, mb));

		// 显示转发微博中附加的图片
		holder.quoteImage.setOnClickListener(imageListener);
		// The quote grid uses its own listener, which indexes into the original post's image list
		// rather than this post's.
		holder.quoteImageGrid.setOnItemClickListener(new QuoteImageGridItemClickListener(this, context, mb));

		return convertView;
	}
}
