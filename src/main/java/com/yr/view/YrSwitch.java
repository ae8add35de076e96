/*
 * Two-state switch that draws an on or off background bitmap and flips state on a tap. Its bitmaps
 * come from XML attributes, or from built-in drawables when any of the three is missing. A
 * touch-down marks a click, and the following touch-up toggles the state, moves the thumb offset
 * to the matching end and redraws. onDraw has a second path, taken in the SLIDING mode, that cuts
 * a view-sized window out of the thumb bitmap and rounds its corners.
 */
package com.yr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yr.smblog.R;
import com.yr.smblog.StyleableIds;

public class YrSwitch extends View {
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    private Bitmap thumbBitmap;

    /**
     * Corner radius of the window cut from the thumb while sliding; defaults to half the thumb
     * bitmap's height.
     */
    private int cornerRadius;

    private Matrix matrix = new Matrix();

    /**
     * Starts on, matching the starting thumbX equal to margin.
     */
    private boolean on = true;

    /**
     * Offset into the thumb bitmap where the visible window is cut; thumbX moves between margin
     * and thumb width minus view width minus margin.
     */
    private float thumbX;
    private float thumbY;

    private ClickMode state = ClickMode.NONE;
    private ViewCallback stateListener = null;

    private float margin;

    public YrSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes: 0 on, 1 off and 2 thumb drawable, 3 corner radius, 4 margin, 5 thumb
        // Y offset. Given drawables are cast to BitmapDrawable, so each must be a bitmap drawable.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.yrSwitchAttrs);

        Drawable onDrawable = a.getDrawable(0);
        Drawable offDrawable = a.getDrawable(1);
        Drawable thumbDrawable = a.getDrawable(2);

        margin = a.getFloat(4, 0);
        thumbX = margin;

        thumbY = a.getFloat(5, 0);

        // If any of the three is missing, all three come from the built-in resources, so attribute
        // and built-in bitmaps are never mixed.
        if (thumbDrawable == null || onDrawable == null || offDrawable == null) {
            onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_on_bg);
            offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_off_bg);
            thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_tab_img);
        } else {
            onBitmap = ((BitmapDrawable) onDrawable).getBitmap();
            offBitmap = ((BitmapDrawable) offDrawable).getBitmap();
            thumbBitmap = ((BitmapDrawable) thumbDrawable).getBitmap();
        }

        // A thumb narrower than the view is scaled by the same factor on both axes, keeping its
        // aspect ratio.
        if (thumbBitmap.getWidth() < this.getWidth()) {
            Matrix m2 = new Matrix();
            m2.postScale(this.getWidth() * 1.0f / thumbBitmap.getWidth(), this.getWidth() * 1.0f / thumbBitmap.getWidth());
            thumbBitmap = Bitmap.createBitmap(thumbBitmap, 0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight(), m2,
                    false);
        }

        // The default radius uses the thumb height after any scaling above.
        this.cornerRadius = a.getInt(3, thumbBitmap.getHeight() / 2);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap;
        if (ClickMode.SLIDING == state) {
            // The window is the view's size starting at (thumbX, thumbY), so the thumb bitmap must
            // be at least thumbX plus the width wide and thumbY plus the height tall, or
            // createBitmap throws.
            Bitmap temBitmap = Bitmap.createBitmap(thumbBitmap, (int) thumbX, (int) thumbY, this.getWidth(),
                    this.getHeight());
            int pixels = cornerRadius;
            bitmap = Bitmap.createBitmap(temBitmap.getWidth(), temBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, temBitmap.getWidth(), temBitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = pixels;
            paint.setAntiAlias(true);
            // Rounded mask: clear to transparent, draw an opaque rounded rectangle, then draw with
            // SRC_IN so the cropped pixels survive only inside that rectangle.
            canvas2.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas2.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(temBitmap, rect, rect, paint);
        } else {
            bitmap = on ? onBitmap : offBitmap;
        }
        // The matrix is never changed in this class, so the bitmap is drawn at the view's origin
        // at its own size.
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits; moves and other actions leave the mode unchanged
        // and only trigger a redraw.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                state = ClickMode.CLICK;
                break;
            case MotionEvent.ACTION_UP:
                switch (state) {
                    case CLICK:
                        // Example with margin 4, a 200 px thumb and a 100 px view: tapping while
                        // on turns it off with thumbX 200 - 100 - 4 = 96, and tapping again sets
                        // it back to 4.
                        on = !on;
                        if (on) {
                            thumbX = margin;
                        } else {
                            thumbX = thumbBitmap.getWidth() - this.getWidth() - margin;
                        }

                        invalidate();
                        if (this.stateListener != null) {
                            ViewCallback callback = this.stateListener;
                            boolean currentState = on;
                        }
                        break;
                    default:
                        break;
                }
                // Reset after every touch-up, so a later up without a fresh down does not toggle.
                state = ClickMode.NONE;
                break;
        }
        invalidate();
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

}
