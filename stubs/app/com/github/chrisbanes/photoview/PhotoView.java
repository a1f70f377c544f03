/*
 * Stand-in for the PhotoView widget (com.github.chrisbanes:PhotoView), which no registry reachable
 * here serves. An image view that reports flings to its listener; it does not zoom, so its scale
 * stays 1. Only the members the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
  public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
  }

  private OnSingleFlingListener flingListener;
  private final GestureDetector gestureDetector;

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return flingListener != null && flingListener.onFling(e1, e2, velocityX, velocityY);
      }
    });
  }

  public void setOnSingleFlingListener(OnSingleFlingListener listener) {
    flingListener = listener;
  }

  public float getScale() {
    return 1f;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
  }
}
