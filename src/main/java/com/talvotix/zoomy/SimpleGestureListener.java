/*
 * Implements every GestureDetector.OnGestureListener callback as a no-op: each boolean callback
 * returns true, marking the event consumed, and each void callback does nothing, so subclasses
 * override only the gestures they handle.
 */
package com.talvotix.zoomy;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureListener implements GestureDetector.OnGestureListener {
  /**
   * Returning true reports the down event as handled to the detector.
   */
  @Override public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override public void onShowPress(MotionEvent e) {}

  @Override public boolean onSingleTapUp(MotionEvent e) {
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return true;
  }

  @Override public void onLongPress(MotionEvent e) {}

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return true;
  }
}
