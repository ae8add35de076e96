/*
 * Frame that shows one image, either in a zoomable view or in a GIF player, with only one of the
 * two visible at a time. setImageFile chooses the path from FileUtils.isGif and the animation
 * flag; static images go through loadStaticImage, which can play a scale-in from a source
 * rectangle supplied earlier through setSourceBounds. showBitmap shows an in-memory bitmap without
 * fitting it to the screen, and click listeners are forwarded to both child views.
 */
package com.yr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.image.GifImageView;
import com.yr.smblog.image.ZoomImageView;
import com.yr.util.FileUtils;

import java.io.File;

public class ImageItem extends FrameLayout {

    private ZoomImageView zoomImage = null;
    private GifImageView gifImage = null;
    /**
     * Rectangle the image opens from, plus the width and height of the area it is measured in;
     * used only to place the pivot of the zoom-in.
     */
    private Rect sourceBounds = null;
    private int sourceWidth = 0;
    private int sourceHeight = 0;
    Logger logger = new Logger("ImageItem");

    /**
     * Inflates the layout into this frame and hides the inner scroller's bars; the attribute
     * constructor below leaves the scroller's bars as they are.
     */
    public ImageItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.image_item_layout, this);
        setBackgroundResource(R.color.transparent);
        gifImage = (GifImageView) findViewById(R.id.gif_view);
        zoomImage = (ZoomImageView) findViewById(R.id.zoom_view);
        ScrollView sc = (ScrollView) findViewById(R.id.image_item_scroller);
        sc.setVerticalScrollBarEnabled(false);
        sc.setHorizontalScrollBarEnabled(false);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.image_item_layout, this, true);
        gifImage = (GifImageView) view.findViewById(R.id.gif_view);
        zoomImage = (ZoomImageView) view.findViewById(R.id.zoom_view);
    }

    /**
     * Scales the view from nothing to full size around the point where the source rectangle's
     * center sits, as a fraction of the source area. Example: center (270, 480) in a 1080x1920
     * area gives pX 0.25 and pY 0.25. Skipped without bounds or with a zero size, which keeps the
     * division from producing an infinite pivot.
     */
    private void playZoomIn(View view) {
        if (sourceBounds == null || sourceWidth <= 0 || sourceHeight <= 0) {
            return;
        }
        float pX = 1.0f * sourceBounds.centerX() / sourceWidth;
        float pY = 1.0f * sourceBounds.centerY() / sourceHeight;

        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, pX,
                Animation.RELATIVE_TO_PARENT, pY);
        scale.setDuration(300);
        scale.setStartOffset(0);
        view.startAnimation(scale);
    }

    /**
     * The zoom view is kept INVISIBLE while the file loads and shown only if loading returns
     * normally; after an OutOfMemoryError or other exception it stays invisible and the error is
     * logged. With a null file the zoom view is simply shown as it was.
     */
    private void loadStaticImage(File file, Boolean animation) {

        gifImage.setVisibility(View.GONE);
        zoomImage.setVisibility(View.INVISIBLE);
        try {
            if (file != null) {
                zoomImage.setImageFile(file);
                zoomImage.setFitToScreen(true);
                if (animation) {
                    playZoomIn(zoomImage);
                }
            }
            zoomImage.setVisibility(View.VISIBLE);

        } catch (OutOfMemoryError me) {
            logger.error("Out of memory when loading image " + file.getAbsolutePath() + me);
        } catch (Exception e) {
            logger.error("Could not read image" + e);
        }
    }

    /**
     * Unlike files, a bitmap is shown at once and not fitted to the screen.
     */
    public final void showBitmap(Bitmap bm) {
        zoomImage.setVisibility(View.VISIBLE);
        gifImage.setVisibility(View.GONE);
        zoomImage.setBitmap(bm);
        zoomImage.setFitToScreen(false);
    }

    /**
     * Forwarded to both children so a tap reaches the listener whichever image view is showing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        gifImage.setOnClickListener(l);
        zoomImage.setOnClickListener(l);
    }

    public final void setSourceBounds(Rect r, int w, int h) {
        this.sourceBounds = r;
        this.sourceWidth = w;
        this.sourceHeight = h;
    }

    /**
     * A GIF requested with animation is loaded as a static image so the zoom-in can play; without
     * animation it plays in the GIF view. Non-GIF files always take the static path.
     */
    public final void setImageFile(File file, Boolean animation) {
        Boolean gif = FileUtils.isGif(file);
        if (gif) {
            if (animation) {
                loadStaticImage(file, animation);
            } else {
                zoomImage.setVisibility(View.GONE);
                gifImage.setVisibility(View.VISIBLE);
                try {
                    gifImage.showImage(file);
                    if (animation) {
                        playZoomIn(gifImage);
                    }
                } catch (Exception e) {
                    logger.error("Could not read gif" + e);
                }
            }
        } else {
            loadStaticImage(file, animation);
        }
    }
}
