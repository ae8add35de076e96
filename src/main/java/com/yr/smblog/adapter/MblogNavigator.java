/*
 * Static helpers shared by the list's click listeners and adapter. Most build an Intent with
 * string-keyed extras from a Mblog or image list and start a screen through BaseActivity.launch.
 * openMblog and openOuterLink then set a slide transition, and openRss disables animation. The
 * other group lays out thumbnails as hidden, a single image or a grid sized by image count, and
 * binds the verification badge. Callers must pass posts whose third-party info and author are set,
 * since several helpers read them without checks.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.forward.ForwardWeiboSelectionActivity;
import com.yr.smblog.forward.MblogCommentEditActivity;
import com.yr.smblog.image.BitmapLoader;
import com.yr.smblog.image.ImageActivity;
import com.yr.smblog.mblog.MblogActivity;
import com.yr.smblog.mblog.MblogListForRssActivity;
import com.yr.smblog.model.ImageInfo;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.model.MblogDraft;
import com.yr.smblog.nativeweb.OuterLinkActivity;
import com.yr.smblog.cache.Topic;
import com.yr.views.AutoDownloadImgView;

import java.util.ArrayList;

public final class MblogNavigator {

	/**
	 * Opens the comment editor with the post's third-party ID and the login platform resolved from
	 * its type code.
	 */
	public static void openComment(BaseActivity context, Mblog mb) {

		Intent intent = new Intent(context,
				MblogCommentEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("com.yr.smblog.mblog.id", mb
				.getThirdInfo().getId());
		bundle.putSerializable("com.yr.smblog.ui.extra.mblog.type",
				LoginPlatform.fromCode(mb.getThirdInfo()
						.getType()));
		intent.putExtras(bundle);
		context.launch(intent);
	}

	/**
	 * Shows thumbnails in one of three ways: none hides both views, one uses the single image
	 * view, and two or more fill the grid. A null list leaves both views as they were.
	 */
	public static void layoutImagesNormal(Context context,
			ArrayList<ImageInfo> images, AutoDownloadImgView singleImageView,
			GridView imageGrid, ImageGridAdapter imageAdapter) {
		if (images != null) {

			ArrayList<String> thumbUrls = new ArrayList<String>();
			for (ImageInfo imageInfo : images) {
				thumbUrls.add(imageInfo.getThumbUrl());
			}
			if (thumbUrls.size() <= 0) {
				imageGrid.setVisibility(View.GONE);
				singleImageView.setVisibility(View.GONE);
			} else if (1 == thumbUrls.size()) {
				imageGrid.setVisibility(View.GONE);
				singleImageView.setVisibility(View.VISIBLE);
				Drawable drawable = SkinManager
						.getDrawable2(R.drawable.default_loading_mblog);
				// The loading placeholder is set before the URL so the old image does not stay
				// visible while the new one downloads.
				singleImageView.setImageDrawable(drawable);
				singleImageView.setImageUrl(thumbUrls.get(0));
			} else {
				imageGrid.setVisibility(View.VISIBLE);
				singleImageView.setVisibility(View.GONE);
				imageAdapter.setImageUrls(thumbUrls);
				// The grid adapter is notified here because its URLs are replaced in place.
				imageAdapter.notifyDataSetChanged();
				android.view.ViewGroup.LayoutParams params = imageGrid
						.getLayoutParams();
				// Height follows an assumed three-column grid: 2–3 images give one row, 4–6 give
				// two rows, and 7 or more give three rows. Example: 5 images use the two-row
				// height.
				if (thumbUrls.size() < 4) {
					params.height = context.getResources()
							.getDimensionPixelSize(R.dimen.mblogitem_grid_item_size);
				} else if (thumbUrls.size() > 3 && thumbUrls.size() < 7) {
					params.height = context
							.getResources()
							.getDimensionPixelSize(
									R.dimen.mblogitem_grid_two_rows_height);
				} else {
					params.height = context.getResources()
							.getDimensionPixelSize(
									R.dimen.mblogitem_grid_three_rows_height);
				}
				imageGrid.setLayoutParams(params);
			}
		}
	}

	/**
	 * Same rules as layoutImagesNormal, but the grid heights come from the landing-page
	 * dimensions, so the grid is sized differently.
	 */
	public static void layoutImagesCompact(Context context,
			ArrayList<ImageInfo> images, AutoDownloadImgView singleImageView,
			GridView imageGrid, ImageGridAdapter imageAdapter) {
		if (images != null) {

			ArrayList<String> thumbUrls = new ArrayList<String>();
			for (ImageInfo imageInfo : images) {
				thumbUrls.add(imageInfo.getThumbUrl());
			}
			if (thumbUrls.size() <= 0) {
				imageGrid.setVisibility(View.GONE);
				singleImageView.setVisibility(View.GONE);
			} else if (1 == thumbUrls.size()) {
				imageGrid.setVisibility(View.GONE);
				singleImageView.setVisibility(View.VISIBLE);
				Drawable drawable = SkinManager
						.getDrawable2(R.drawable.default_loading_mblog);
				singleImageView.setImageDrawable(drawable);

				singleImageView.setImageUrl(thumbUrls.get(0));

			} else {
				imageGrid.setVisibility(View.VISIBLE);
				singleImageView.setVisibility(View.GONE);
				imageAdapter.setImageUrls(thumbUrls);
				imageAdapter.notifyDataSetChanged();
				android.view.ViewGroup.LayoutParams params = imageGrid
						.getLayoutParams();
				if (thumbUrls.size() < 4) {
					params.height = context
							.getResources()
							.getDimensionPixelSize(
									R.dimen.landingpage_org_grid_item_size);
				} else if (thumbUrls.size() > 3 && thumbUrls.size() < 7) {
					params.height = context
							.getResources()
							.getDimensionPixelSize(
									R.dimen.landingpage_org_grid_two_rows_height);
				} else {
					params.height = context
							.getResources()
							.getDimensionPixelSize(
									R.dimen.landingpage_org_grid_three_rows_height);
				}
				imageGrid.setLayoutParams(params);
			}
		}
	}

	/**
	 * Opens the forward-selection screen with a draft built from the post. The draft holds the
	 * target ID, the platform, the given text and the post URL as source. It is enabled only for
	 * reposts, and its note is the author name. If the post has images, the extra holds the first
	 * thumbnail and the items hold every full-size URL.
	 */
	public static void openForward(BaseActivity context, Mblog mb,
			String text) {
		// Logs the post ID and, for a repost, the original's ID, or "null" when there is no
		// original.
		Logger.info("ShareMblog", "mblog id = " + mb.getThirdInfo().getId()
				+ " origial id = "
				+ (mb.getOriginalMblog() == null ? "null" : mb.getOriginalMblog()
						.getThirdInfo().getId()));
		Intent intent = new Intent(context,
				ForwardWeiboSelectionActivity.class);
		Bundle bundle = new Bundle();
		MblogDraft simple = new MblogDraft();
		simple.setTargetId(mb.getThirdInfo().getId());
		simple.setAccount(LoginPlatform.fromCode(mb.getThirdInfo().getType()));
		simple.setText(text);
		simple.setSourceId(mb.getUrl());
		simple.setEnabled(mb.getOriginalMblog() != null);
		simple.setNote(mb.getAuthor().getUserName());

		if (mb.getImages() != null && mb.getImages().size() > 0) {
			simple.setExtra(mb.getImages().get(0).getThumbUrl());
			ArrayList<String> items = new ArrayList<String>();
			for (ImageInfo image : mb.getImages()) {
				items.add(image.getBigUrl());
			}
			simple.setItems(items);
		}

		bundle.putSerializable("blog_simple", simple);
		intent.putExtras(bundle);
		// This helper uses startActivity directly instead of launch, unlike the other helpers.
		context.startActivity(intent);
	}
	
	/**
	 * Shows the verification badge for the author's verify value and hides the view when the
	 * loader returns no bitmap.
	 */
	public static void bindAvatar(Context context, ImageView avatarImageView,
			final Mblog mb) {
		Bitmap bm = BitmapLoader.loadVerifyBitmap(context, mb.getAuthor().getVerify());
		if (bm == null) {
			avatarImageView.setVisibility(View.GONE);
		} else {
			avatarImageView.setVisibility(View.VISIBLE);
			avatarImageView.setImageBitmap(bm);
			avatarImageView.setAlpha(SkinManager
					.getColorById(R.color.image_alpha));
		}
	}

	/**
	 * Opens the image viewer on a single image as a one-entry list starting at index 0.
	 */
	public static void openImage(BaseActivity context, View scaleView, ImageInfo imageInfo) {
		Intent intent = new Intent(context, ImageActivity.class);
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(imageInfo.getBigUrl());
		ArrayList<String> thumbUrls=new ArrayList<String>();
		thumbUrls.add(imageInfo.getThumbUrl());
		intent.putExtra("smblog.extra.url", urls);
		intent.putExtra("smblog.extra.thumb_url", thumbUrls);
		intent.putExtra("smblog.extra.begin_postion", 0);
		Rect rect = new Rect();
		// The tapped view's on-screen bounds are passed along with the image URLs.
		scaleView.getGlobalVisibleRect(rect);
		intent.putExtra("smblog.extra.globalvisiblerect", rect);
		context.launch(intent);
	}

	/**
	 * The full-size and thumbnail lists are built in the same order, so position indexes both and
	 * marks the starting image.
	 */
	public static void openImageList(BaseActivity context, View target, ArrayList<ImageInfo> images, int position) {
		Intent intent = new Intent(context, ImageActivity.class);
		ArrayList<String> urls = new ArrayList<String>();
		ArrayList<String> thumbUrls=new ArrayList<String>();
		for(ImageInfo image : images){
			urls.add(image.getBigUrl());
			thumbUrls.add(image.getThumbUrl());
		}
		intent.putExtra("smblog.extra.thumb_url", thumbUrls);
		intent.putExtra("smblog.extra.url", urls);
		intent.putExtra("smblog.extra.begin_postion", position);
		Rect rect = new Rect();

		target.getGlobalVisibleRect(rect);
		intent.putExtra("smblog.extra.globalvisiblerect", rect);
		context.launch(intent);
	}

	/**
	 * The post is passed in full as an extra, together with the keyword, which may be null.
	 */
	public static void openMblog(BaseActivity context, Mblog mblog, String keyword) {
		Intent intent = new Intent(context, MblogActivity.class);
		intent.putExtra("com.yr.smblog.main.mblogactivity.mblogData", mblog);
		intent.putExtra("com.yr.smblog.main.keyword", keyword);
		context.launch(intent);
		// Called right after launching so the slide-left animation applies to the screen just
		// opened.
		context.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}

	public static void openOuterLink(BaseActivity context, Mblog mb) {
		Intent intent_weibo = new Intent(context,
				OuterLinkActivity.class);
		intent_weibo.addCategory("com.yr.smblog.category.OUTER_LINK");
		// The post URL is passed as the standard text extra, together with the outer-link
		// category.
		intent_weibo.putExtra("android.intent.extra.TEXT", mb.getUrl());
		context.launch(intent_weibo);
		context.overridePendingTransition(
				R.anim.push_up_in,
				R.anim.push_down_out);
	}

	public static void openRss(BaseActivity context, Topic topic,
			boolean check) {
		// A null context is ignored, so nothing opens.
		if (context != null) {
			Intent intent = new Intent(context, MblogListForRssActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("RSSDATA", topic);
			bundle.putBoolean("ISMERGEREDRSS",check );
			intent.putExtras(bundle);
			// Starts the RSS list for a result with a null second argument. Passing 0,0 to the
			// transition disables the animation.
			context.launchForResult(intent, null);
			context.overridePendingTransition(0, 0);
		}
	}
	

}
