/*
 * Image view that loads a URL through the shared ResourceLoader and shows the decoded file, with
 * no cropping. Only the latest URL set through setImageUrl is acted on; results for other URLs are
 * dropped. Decoding runs in two passes: a bounds-only pass picks a sample size from the longer
 * side, then the full decode uses it. Both size caps come from layout attributes, default to 200
 * and are clamped to 0..200, where 0 disables downsampling on that side.
 */
package com.yr.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yr.smblog.StyleableIds;
import com.yr.cache.CachedFile;
import com.yr.cache.LoadListener;
import com.yr.cache.ResourceLoader;
import com.yr.log.Logger;
import com.yr.error.ErrorInfo;

/**
 * 自动下载图片的View
 */
public class CustomImageView extends ImageView implements LoadListener {

    //保存当前imageView连接的url
    protected String imageUrl = ""; //NOPMD BeanMembersShouldSerialize

    private Bitmap bitmap = null;

    /**
     * 解码图片时允许的最大宽度和高度
     */
    private int maxWidth = 0; //NOPMD
    private int maxHeight = 0; //NOPMD

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.imageViewAttrs);
        // Index 1 is read as the width and index 0 as the height, the same attribute order the
        // other image view uses.
        int max_width = a.getInteger(1, 200);
        int max_height = a.getInteger(0, 200);

        if (max_width < 0 || max_width > 200) {
            max_width = 200;
        }

        if (max_height >= 0 && max_height <= 200) {
            max_height = max_height;
        } else {
            max_height = 200;
        }

        Logger.log("autodownload", "max_height:" + max_height + "  max_width:" + max_width);

        maxWidth = max_width;
        maxHeight = max_height;
    }

    @Override
    public final void onProgress(int progress, String url) {
    }

    public final void setImageUrl(String url) {
        imageUrl = url;
        ResourceLoader.getInstance().load(this, url);
    }

    @Override
    public final void onLoaded(String url, CachedFile file) {
        //只处理当前url的加载结果
        if (!url.equals(imageUrl)) {
            // A result for an earlier URL arrives after a newer one was set, and it is discarded
            // here.
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(file.getFile().getPath(), options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            options.inSampleSize = 1;
            // For a 300x900 image with maxHeight 200, the height governs and the sample size is
            // round(4.5) = 5.
            if (imageWidth > imageHeight) {
                if (imageWidth > maxWidth && 0 != maxWidth) {
                    options.inSampleSize = Math.round(imageWidth * 1.0f / maxWidth);
                }
            } else {
                if (imageHeight > maxHeight && 0 != maxHeight) {
                    options.inSampleSize = Math.round(imageHeight * 1.0f / maxHeight);
                }
            }

            // decode image
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;

            bitmap = BitmapFactory.decodeFile(file.getFile().getPath(), options);

            if (null != bitmap) {
                setImageBitmap(bitmap);
            }

        } catch (OutOfMemoryError e) {
            // Running out of memory is logged and the view keeps its current image.
            Logger.log("AutoDownloadImgView", "out of memory");
        }
    }

    @Override
    public final void onError(String url, ErrorInfo errorInfo) {
    }

}
