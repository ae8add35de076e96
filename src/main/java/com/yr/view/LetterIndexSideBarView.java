/*
 * Vertical A-to-Z index bar: it draws 26 letters in equal rows sized from the measured height and
 * reports the letter under the finger to a LetterSelectListener while the finger is down or
 * moving.
 */
package com.yr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side bar for index page. Display all the letters and respond to user click event.
 * 
 */
public class LetterIndexSideBarView extends View {
    private LetterSelectListener letterListener;
    private char[] letters;
    /**
     * Row height in pixels; touches that arrive before the first draw use this default.
     */
    private int itemHeight = 24;
    private int textSize = 20;
    private int textColor = 0xFF666666;
    Paint paint = new Paint();

    public LetterIndexSideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLetters();
    }

    public LetterIndexSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLetters();
    }

    public LetterIndexSideBarView(Context context) {
        super(context);
        initLetters();
    }

    private void initLetters() {
        this.letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.invalidate();
    }

    public final void setLetterListener(LetterSelectListener listener) {
        letterListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A measured height of 780 gives rows of 30, which falls in the middle band, so the text
        // size is 30 - 4 = 26.
        this.itemHeight = (this.getMeasuredHeight() / 26);
        if (itemHeight > 30) {
            this.textSize = itemHeight - 6;
        } else if (itemHeight > 20) {
            this.textSize = itemHeight - 4;
        } else {
            this.textSize = itemHeight - 2;
        }

        paint.setColor(this.textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = this.getMeasuredWidth() / 2;
        for (int i = 0; i < this.letters.length; i++) {
            // The text baseline is the bottom of each row, so letter i sits at (i + 1) *
            // itemHeight and is centred on the middle of the width.
            canvas.drawText(String.valueOf(this.letters[i]), x, this.itemHeight + i * this.itemHeight, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Maps the touch y to a row: with rows of 30, y = 95 gives row 3 ('D'), and touches above
        // or below the bar clamp to 'A' or 'Z'.
        int index = (int) event.getY() / this.itemHeight;
        if (index >= this.letters.length) {
            index = this.letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        // UP and CANCEL report nothing, and each move reports again even over the same letter.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.letterListener != null) {
                String letter = String.valueOf(this.letters[index]);
                this.letterListener.onLetterSelected(letter);
            }
        }
        // Always consumes the event so that later move events keep arriving.
        return true;
    }
}
