/*
 * Shows an image file inside a WebView, scaled to fit the screen. showImage decodes and scales the
 * file into a background bitmap, sizes the view, then loads a small HTML page drawing the same
 * file at that size. Touches pass through a GestureDetector whose GifTapListener calls the
 * listener kept by setOnClickListener on a confirmed single tap. The scaled bitmap is recycled
 * when replaced or when the view detaches.
 */
package com.yr.smblog.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yr.util.StringUtils;

import java.io.File;

public class GifImageView extends WebView {

    private GestureDetector gestureDetector;
    private Bitmap bitmap;

    View.OnClickListener clickListener;

    public GifImageView(Context context) {
        super(context);
        init();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.gestureDetector = new GestureDetector(new GifTapListener(this));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public final void showImage(File file) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        // If the file cannot be decoded, decodeFile returns null and the next line throws.
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        int realWidth = source.getWidth();
        int realHeight = source.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Fit to the screen width (landscape images also to its height), never enlarging
        float ratio = (float) displayMetrics.widthPixels / realWidth;
        // On a 1080x1920 screen a 2160x1000 image gets min(0.5, 1.92) = 0.5, giving 1080x500; a
        // 540x800 image gets 2.0, capped to 1, so it stays 540x800.
        if (realWidth >= realHeight)
            ratio = Math.min(ratio, (float) displayMetrics.heightPixels / realHeight);
        ratio = Math.min(1.0F, ratio);

        int destWidth = (int) (realWidth * ratio);
        int destHeight = (int) (realHeight * ratio);
        bitmap = Bitmap.createScaledBitmap(source, destWidth, destHeight, false);
        // createScaledBitmap can return the source itself when the size is unchanged, and
        // recycling it then would free the bitmap just stored.
        if (bitmap != source)
            source.recycle();
        setBackgroundColor(Color.TRANSPARENT);
        BitmapDrawable bgBitmapDrawable = new BitmapDrawable(bitmap);
        bgBitmapDrawable.setTileModeY(Shader.TileMode.CLAMP);
        setBackgroundDrawable(bgBitmapDrawable);
        // The view must already have layout params, or this is null.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = destWidth;
        params.height = destHeight;
        setLayoutParams(params);

        String uri = "file://" + file.getAbsolutePath();
        // The HTML sizes are divided by density, so 1080 pixels at density 3.0 become 360.
        int width = (int) (destWidth / displayMetrics.density);
        int height = (int) (destHeight / displayMetrics.density);

        String data = String.format("<html><body style=\"padding: 0px; margin: 0px;\""
                        + "background=\"%s\"><img width=\"%dpx\" height=\"%dpx\" src=\"%s\"></body></html>",
                uri, width, height, uri);

        StringUtils.disableHardwareAcceleration(this);
        loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    freeMemory();

    super.onDetachedFromWindow();}

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Events the detector reports as handled stop here; since GifTapListener.onDown returns
        // true, down events never reach the WebView's own handling.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Kept instead of passed to super, so the listener runs only through GifTapListener's
        // confirmed single tap.
        clickListener = listener;
    }
}
