/*
 * Draws a bitmap scaled by one factor and shifted by a translation that is kept inside limits
 * derived from the drawable's bounds. computeBounds turns the scaled bitmap size and the bounds
 * into those limits. setTranslation clamps every pan into them. Zooming takes two steps:
 * setFocusPoint records a view point and the bitmap point beneath it, then setScale recomputes the
 * limits and shifts the image so that the same bitmap point stays under the view point. draw
 * applies the scale first and then the translation, so translations are measured in view pixels.
 */
package com.yr.smblog.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public final class ZoomBitmapDrawable extends Drawable {

    private Bitmap bitmap;

    private static final Paint defaultPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG
            | Paint.ANTI_ALIAS_FLAG);

    private boolean paintDisabled;
    /**
     * Zoom factor applied to the bitmap's pixel size. It starts at 1 and is divided by in
     * setFocusPoint.
     */
    private float scale;
    private ImageBounds bounds;

    /**
     * viewPoint is the focus point in view coordinates. imagePoint is the same point in unscaled
     * bitmap coordinates.
     */
    private PointF viewPoint;
    private PointF imagePoint;

    public ZoomBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scale = 1.0f;
        this.paintDisabled = false;
        this.viewPoint = new PointF();
        this.imagePoint = new PointF();
        this.bounds = new ImageBounds();
    }

    // Computes the allowed translation range: centered when the scaled image is smaller than the bounds,
    // otherwise between the overflow and zero.
    private void computeBounds(Bitmap image, ImageBounds overflow) {
        PointF displayExtra = new PointF();
        PointF offsetOrigin = new PointF();
        PointF maxOffset = new PointF();
        PointF minOffset = new PointF();
        if (image != null) {
            float displayWidth = image.getWidth() * scale;
            float displayHeight = image.getHeight() * scale;
            displayExtra.x = getBounds().width() - displayWidth;
            displayExtra.y = getBounds().height() - displayHeight;
        } else {
            displayExtra.set(0, 0);
        }
        if (displayExtra.x > 0) {
            minOffset.x = maxOffset.x = displayExtra.x / 2;
        } else {
            minOffset.x = displayExtra.x;
            maxOffset.x = 0;
        }
        if (displayExtra.y > 0) {
            minOffset.y = maxOffset.y = displayExtra.y / 2;
        } else {
            minOffset.y = displayExtra.y;
            maxOffset.y = 0;
        }
        // Clamps zero into the allowed range. The starting position is therefore the left or top
        // edge when the image overflows, and the centred offset when it does not.
        offsetOrigin.x = Math.max(minOffset.x, Math.min(maxOffset.x, 0));
        offsetOrigin.y = Math.max(minOffset.y, Math.min(maxOffset.y, 0));
        overflow.translateX = offsetOrigin.x;
        overflow.translateY = offsetOrigin.y;
        overflow.minX = minOffset.x;
        overflow.minY = minOffset.y;
        overflow.maxX = maxOffset.x;
        overflow.maxY = maxOffset.y;
    }

    public final float getScale() {
        return scale;
    }

    /**
     * Does nothing when there is no bitmap. Example: after setFocusPoint(540, 400) at scale 1 with
     * no translation, the image point is (540, 400). At scale 2 the target translation is 540 -
     * 1080 = -540 on x, which setTranslation then clamps into the new limits.
     */
    public final void setScale(float newScale) {
        if (bitmap != null) {
            scale = newScale;
            computeBounds(bitmap, bounds);
            setTranslation(viewPoint.x - imagePoint.x * scale, viewPoint.y - imagePoint.y * scale);
        }
    }

    public final void setFocusPoint(float x, float y) {
        viewPoint.set(x, y);
        // Maps the view point back through the current translation and scale. Example: with
        // translateX -540 at scale 2, view x 540 maps to bitmap x 540.
        imagePoint.set((viewPoint.x - bounds.translateX) / scale, (viewPoint.y - bounds.translateY) / scale);
    }

    public final void setPaintDisabled(boolean disabled) {
        paintDisabled = disabled;
    }

    public final float getTranslateX() {
        return bounds.translateX;
    }

    public final void setTranslation(float x, float y) {
        // Any requested value outside the range computed by computeBounds is pinned to the nearest
        // limit on each axis.
        x = Math.max(bounds.minX, Math.min(bounds.maxX, x));
        y = Math.max(bounds.minY, Math.min(bounds.maxY, y));
        bounds.translateX = x;
        bounds.translateY = y;
    }

    public final float getTranslateY() {
        return bounds.translateY;
    }

    public final float getMaxTranslateX() {
        return bounds.maxX;
    }

    public final float getMaxTranslateY() {
        return bounds.maxY;
    }

    public final float getMinTranslateX() {
        return bounds.minX;
    }

    public final float getMinTranslateY() {
        return bounds.minY;
    }

    @Override
    public synchronized final void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Matrix imageMatrix = new Matrix();
            // The scale is applied before the translation, so translate values are in screen
            // pixels and are not themselves scaled.
            imageMatrix.preScale(scale, scale);
            imageMatrix.postTranslate(bounds.translateX, bounds.translateY);
            int saveCount = canvas.save();
            // A null paint draws the bitmap without the filter, dither and anti-alias flags of
            // defaultPaint.
            Paint paint = paintDisabled ? null : defaultPaint;
            canvas.drawBitmap(bitmap, imageMatrix, paint);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // Reports the scaled size, rounded toward zero by the int cast, or 0 when there is no
        // bitmap.
        return bitmap == null ? 0 : (int) (scale * bitmap.getHeight());
    }

    @Override
    public final int getIntrinsicWidth() {
        return bitmap == null ? 0 : (int) (scale * bitmap.getWidth());
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // A bounds change alters the extra space, so the limits are recomputed, which also resets
        // the translation to the clamped origin.
        if (bitmap != null) {
            computeBounds(bitmap, bounds);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
