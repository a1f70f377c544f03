/*
 * Stateless touch listener that reports every event as handled by returning true, so the view's
 * own touch handling never runs.
 */
package com.lornevan.fmhprovider.custom;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
