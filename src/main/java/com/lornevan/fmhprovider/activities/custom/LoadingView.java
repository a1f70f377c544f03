/*
 * Full-screen white overlay with a tinted progress spinner, a status line, and optional name and
 * cancel labels. The layout binding is created lazily on first use and inflated into this view
 * itself. The constructor's call to init forces that inflation at once, so the setters always find
 * their child views.
 */
package com.lornevan.fmhprovider.activities.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.ViewLoadingBinding;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class LoadingView extends FrameLayout
{
    /**
     * Evaluated once. Its factory captures the constructor's context to build the inflater.
     */
    private final Lazy<ViewLoadingBinding> bindingDelegate;


    public LoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.bindingDelegate = LazyKt.lazy(new Function0<ViewLoadingBinding>()
        {
            @Override
            public final ViewLoadingBinding invoke()
            {
                return ViewLoadingBinding.inflate(LayoutInflater.from(context), LoadingView.this);
            }
        });
        // Passing null keeps whatever status text the layout defines.
        init(null);
    }

    private final ViewLoadingBinding getBinding()
    {
        return this.bindingDelegate.getValue();
    }

    private final void init(String text)
    {
        // The view fills its parent.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Opaque white hides whatever lies beneath.
        this.setBackgroundColor(Color.WHITE);
        if (text != null)
        {
            this.getBinding().tvStatus.setText(text);
        }

        Drawable drawable = this.getBinding().progressBar.getIndeterminateDrawable();
        // SRC_IN repaints the spinner's drawable in a green color resource while keeping its
        // shape.
        drawable.setColorFilter(getContext().getResources().getColor(R.color.allscriptsGreen), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Takes a color resource id, not a color value. It tints the inner content view; the outer
     * white background is unchanged.
     */
    public final void setBackground(int color)
    {
        this.getBinding().loadingViewContent.setBackgroundColor(this.getResources().getColor(color, null));
    }



    public final void setCancel(String cancelText)
    {
        TextView tvCancel = this.getBinding().tvCancel;
        // Calling this reveals the cancel label.
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(cancelText);
    }

    public final void setName(String displayName)
    {
        TextView tvName = this.getBinding().tvName;
        tvName.setVisibility(View.VISIBLE);
        // Formats the name into the loadingGeneric string through the application instance, not
        // this view's context.
        tvName.setText(BaseApplication.Companion.getMInstance().getString(R.string.loadingGeneric, displayName));
    }

    /**
     * With raw true the text is shown as given; otherwise it is wrapped by the one-argument
     * setName.
     */
    public final void setName(String name, boolean raw)
    {
        if (raw)
        {
            TextView tvName = this.getBinding().tvName;
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(name);
        }
        else
        {
            this.setName(name);
        }

    }

    public final void setText(String statusMessage)
    {
        this.getBinding().tvStatus.setText(statusMessage);
    }

    /**
     * Expects a color resource id and applies it to the status line only.
     */
    public final void setTextColor(int color)
    {
        this.getBinding().tvStatus.setTextColor(this.getResources().getColor(color, null));
    }
}
