/*
 * Custom view that draws one bitmap through a ZoomBitmapDrawable and scales it. setBitmap or
 * setImageFile swaps the drawable, and updateScale works out the fit, minimum and maximum scales
 * from view and image width. onSizeChanged reruns updateScale once the view is measured. Touches
 * go to a GestureDetector backed by ZoomGestureListener. Scale changes animate through
 * ZoomScaleAnimation, advanced in onDraw, and flings run through the Scroller, advanced in
 * computeScroll.
 */
package com.yr.smblog.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.yr.smblog.R;
import com.yr.util.StringUtils;

import java.io.File;

public class ZoomImageView extends View {

    View.OnClickListener clickListener;
    private Bitmap bitmap;

    ZoomBitmapDrawable drawable = new ZoomBitmapDrawable(null);
    Scroller scroller;

    private float minScale = 1.0F;
    float fitScale = 1;
    private float maxScale = 1;

    private int imageWidth;
    /**
     * True while zoomAnimation runs. onDraw then keeps invalidating and reads the animated scale,
     * so zoomAnimation must be non-null whenever this is true.
     */
    boolean animating;
    private boolean fitToScreen = true;

    ZoomScaleAnimation zoomAnimation;
    private GestureDetector gestureDetector;
    private ZoomGestureListener gestureListener;

    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.scroller = new Scroller(getContext());
        this.gestureListener = new ZoomGestureListener(this);
        this.gestureDetector = new GestureDetector(gestureListener);
        Resources res = getResources();
        // Starts with the missing-image icon at natural size until a real bitmap is set.
        setBitmap(BitmapFactory.decodeResource(res, R.drawable.icon_missing));
        setFitToScreen(false);
    }

    private void updateScale() {
        if (fitToScreen) {
            // Worked case: a 1080 px wide view and a 540 px image give fitScale 2, max 3 and min
            // 1; a 2160 px image gives fitScale 0.5, max 3 and min 0.5. Before layout getWidth()
            // is 0, so onSizeChanged recomputes.
            fitScale = (float) getWidth() / imageWidth;
            if (fitScale > 1.0F) {
                maxScale = Math.max(fitScale, 3.0F);
                minScale = 1.0F;
            } else {
                maxScale = 3.0F;
                minScale = fitScale;
            }
        } else {
            minScale = 1.0F;
            fitScale = 1.0F;
            maxScale = 1.0F;
        }
        drawable.setScale(fitScale);
        invalidate();
    }

    // Animates the scale towards whichever of the fit scale and 1.0 the current scale is not nearer to
    final void animateToNearestScale() {
        float currentScale = drawable.getScale();
        float targetScale;
        // Compares against the midpoint of fitScale and 1. With fitScale 2 the midpoint is 1.5, so
        // scale 1.8 animates to 1 and scale 1.2 animates to 2; with fitScale 1 the target is
        // always 1.
        if (currentScale >= (fitScale + 1.0F) / 2.0F) {
            targetScale = Math.min(fitScale, 1.0F);
        } else {
            targetScale = Math.max(fitScale, 1.0F);
        }
        if (targetScale != currentScale) {
            zoomAnimation = new ZoomScaleAnimation(currentScale, targetScale);
            zoomAnimation.setInterpolator(new DecelerateInterpolator(1.0F));
            zoomAnimation.setDuration(300L);
            zoomAnimation.setAnimationListener(new ZoomAnimationListener(this));
            animating = true;
            zoomAnimation.start();
            invalidate();
        }
    }

    final void resetZoom() {
        drawable.setPaintDisabled(false);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        zoomAnimation = null;
        animating = false;
        // Clearing fitToScreen here does not rerun updateScale, so the current scale stays until
        // the next setFitToScreen or size change.
        fitToScreen = false;
    }

    public final void setBitmap(Bitmap bmp) {
        if (bmp != null) {
            bitmap = bmp;
            // Bitmaps wider or taller than 1024 px trigger StringUtils.disableHardwareAcceleration
            // on this view.
            if (bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024) {
                StringUtils.disableHardwareAcceleration(this);
            }
            // The old drawable is detached and unscheduled first, so it can no longer invalidate
            // or post work to this view.
            drawable.setCallback(null);
            unscheduleDrawable(drawable);
            imageWidth = bmp.getWidth();
            drawable = new ZoomBitmapDrawable(bmp);
            drawable.setCallback(this);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            updateScale();
        }
    }

    public final void setImageFile(File file) {
        Bitmap bitmap = StringUtils.decodeBitmap(file.getAbsolutePath());
        if ((bitmap != null)) {
            setBitmap(bitmap);
        }
    }

    public final void setFitToScreen(boolean fit) {
        fitToScreen = fit;
        updateScale();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // Scroll offsets are the negated translation; for example, a translate of -200 reports
        // offset 200, so the scroll bars follow panning.
        return (int) -drawable.getTranslateX();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void computeScroll() {
        drawable.setPaintDisabled(false);
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // When the scroller reports the position already applied, it is aborted and the loop
            // stops. Otherwise the new translation is applied and postInvalidate triggers another
            // draw, which calls computeScroll again until the fling ends.
            if (x == drawable.getTranslateX() && y == drawable.getTranslateY()) {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            } else {
                drawable.setTranslation(x, y);
                drawable.setPaintDisabled(true);
                awakenScrollBars();
                postInvalidate();
            }
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return (int) -drawable.getTranslateY();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetZoom();
        drawable.setCallback(null);
        // Recycling makes the bitmap unusable, so a detached view needs setBitmap again before it
        // can show an image.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animating) {
            invalidate();
            drawable.setScale(zoomAnimation.getCurrentValue());
        }
        drawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            updateScale();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting every drawable lets invalidations from the ZoomBitmapDrawable, whose callback
        // is set in setBitmap, redraw this view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is only stored in clickListener. super is not called, so View's own click
        // dispatch never receives it.
        clickListener = listener;
    }

}
