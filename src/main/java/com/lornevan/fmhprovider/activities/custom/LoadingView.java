package com.lornevan.fmhprovider.activities.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.ViewLoadingBinding;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

/**
 * Overlay that fills its parent with a spinner and optional status, name and cancel texts.
 */
public final class LoadingView extends FrameLayout
{
    private final Lazy bindingDelegate;


    public LoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The binding comes from this block, which inflates the layout directly into this view.
        // getBinding() reads it back from the delegate.
        this.bindingDelegate = LazyKt.lazy(new Function0<ViewLoadingBinding>()
        {
            @Override
            public final ViewLoadingBinding invoke()
            {
                ViewLoadingBinding binding = ViewLoadingBinding.inflate(LayoutInflater.from(context), LoadingView.this);
                return binding;
            }
        });
        // No status text is passed here, so tvStatus keeps the layout's text until setText is
        // called.
        init((String)null);
    }

    private final ViewLoadingBinding getBinding()
    {
        return (ViewLoadingBinding)this.bindingDelegate.getValue();
    }

    private final void init(String text)
    {
        // -1 is MATCH_PARENT for both width and height, so the view fills its parent.
        this.setLayoutParams(new LayoutParams(-1, -1));
        // -1 as ARGB is 0xFFFFFFFF, opaque white, which hides whatever lies beneath.
        this.setBackgroundColor(-1);
        if (text != null)
        {
            TextView tvStatus = this.getBinding().tvStatus;
            tvStatus.setText(text);
        }

        ProgressBar progressBar = this.getBinding().progressBar;
        Drawable drawable = progressBar.getIndeterminateDrawable();
        Context context = this.getContext();
        // SRC_IN tints the spinner with the app's green colour resource while keeping its shape.
        drawable.setColorFilter(context.getResources().getColor(R.color.allscriptsGreen), PorterDuff.Mode.SRC_IN);
    }

    /**
     * color is a colour resource id, not an ARGB value. It colours the inner content, not this
     * frame.
     */
    public final void setBackground(int color)
    {
        this.getBinding().loadingViewContent.setBackgroundColor(this.getResources().getColor(color, null));
    }



    public final void setCancel(String cancelText)
    {
        TextView tvCancel = this.getBinding().tvCancel;
        // 0 is View.VISIBLE, so calling this reveals the cancel label.
        tvCancel.setVisibility(0);
        TextView tvCancelText = this.getBinding().tvCancel;
        tvCancelText.setText(cancelText);
    }

    /**
     * Wraps the name in the loadingGeneric format string, resolved through the application.
     */
    public final void setName(String displayName)
    {
        TextView tvName = this.getBinding().tvName;
        tvName.setVisibility(0);
        TextView tvNameText = this.getBinding().tvName;
        BaseApplication application = BaseApplication.Companion.getMInstance();
        int formatId = R.string.loadingGeneric;
        Object[] formatArgs = new Object[]{displayName};
        String label = application.getString(formatId, formatArgs);
        tvNameText.setText(label);
    }

    /**
     * When raw is true the name is shown verbatim. Otherwise it is formatted as in
     * setName(String).
     */
    public final void setName(String name, boolean raw)
    {
        if (raw)
        {
            TextView tvName = this.getBinding().tvName;
            tvName.setVisibility(0);
            TextView tvNameText = this.getBinding().tvName;
            tvNameText.setText(name);
        }
        else
        {
            this.setName(name);
        }

    }

    public final void setText(String statusMessage)
    {
        TextView tvStatus = this.getBinding().tvStatus;
        tvStatus.setText(statusMessage);
    }

    /**
     * color is a colour resource id, not an ARGB value.
     */
    public final void setTextColor(int color)
    {
        this.getBinding().tvStatus.setTextColor(this.getResources().getColor(color, null));
    }
}
