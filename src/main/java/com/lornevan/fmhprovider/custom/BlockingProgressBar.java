/*
 * ProgressBar that swallows touches on itself. Each of the three constructors calls init after the
 * superclass constructor, and init installs the shared ConsumeTouchListener.
 */
package com.lornevan.fmhprovider.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public final class BlockingProgressBar extends ProgressBar {
    public BlockingProgressBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * One listener instance serves every bar because the listener holds no state.
     */
    private final void init(Context context) {
        setOnTouchListener(ConsumeTouchListener.INSTANCE);
    }

    public BlockingProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BlockingProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }
}
