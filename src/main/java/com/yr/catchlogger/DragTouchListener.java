/*
 * Moves the floating log window by finger drag and keeps a drag from also counting as a click. On
 * down it saves the raw screen touch point and the window's layoutParams position. Each move sets
 * the window position to that saved start plus the finger's offset and pushes it through the
 * service's window manager. The moved flag carries the result of the move steps over to the up
 * step.
 */
package com.yr.catchlogger;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    /**
     * Set during a move once either offset passes 10 pixels, and read on up to decide whether to
     * consume the event.
     */
    boolean moved = false;
    final CatchLoggerService service;

    DragTouchListener(CatchLoggerService service) {
        this.service = service;
        this.moved = false;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        //获取相对屏幕的坐标
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录触摸点坐标
                moved = false;
                touchDownX = curX;
                touchDownY = curY;
                //记录ViewParam的原始位置
                startX = service.layoutParams.x;
                startY = service.layoutParams.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //处理拖动事件
                int offX = curX - touchDownX;
                int offY = curY - touchDownY;
                //防止在Button上移动太快而捕捉到点击时间
                if (Math.abs(offX) > 10 || Math.abs(offY) > 10) {
                    moved = true;
                }
                //实时更新位置
                service.layoutParams.x = startX + offX;
                service.layoutParams.y = startY + offY;

                //更改到指定的位置
                service.windowManager.updateViewLayout(service.rootView, service.layoutParams);
                break;
            }
            case MotionEvent.ACTION_UP: {
                //拉出框时，防止触发ButtonOnClick
                if (moved) {
                    // Returning true consumes the up event so the view's click listener does not
                    // fire after a drag; otherwise false lets normal click handling run.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Raw touch point and window position captured on ACTION_DOWN; each move offset is measured
     * from these, not from the previous move.
     */
    int touchDownX;
    int touchDownY;
    int startX;
    int startY;
}
