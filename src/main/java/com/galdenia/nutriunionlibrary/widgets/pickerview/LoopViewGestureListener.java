/*
 * Feeds touch gestures into LoopView: touch-down calls cancelFuture, and a fling passes its
 * vertical velocity to smoothScroll. onDown returns true so the detector keeps delivering the rest
 * of the gesture.
 */
package com.galdenia.nutriunionlibrary.widgets.pickerview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 *
 */
public class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        loopView.cancelFuture();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent,
                                 float velocityX, float velocityY) {
        loopView.smoothScroll(velocityY);
        return true;
    }
}
