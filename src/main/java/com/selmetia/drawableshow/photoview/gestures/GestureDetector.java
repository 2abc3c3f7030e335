/*
 * Contract for feeding motion events to a detector, asking whether a scale is in progress, and
 * setting its listener.
 */
package com.selmetia.drawableshow.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean isScaling();

    boolean onTouchEvent(MotionEvent motionEvent);

    void setOnGestureListener(OnGestureListener onGestureListener);
}
