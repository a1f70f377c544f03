package com.lornevan.fmhprovider.activities.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lornevan.fmhprovider.R;

import v7.a_2;

/**
 * Dialog fragments whose content view comes from getBinding(). The dialog has no title and uses
 * the minimum-width style.
 */
public abstract class BaseDialogFragment extends DialogFragment
{

    /**
     * The default handler returns false, so Back keeps its normal behaviour unless
     * getOnBackPressed is overridden.
     */
    private final a_2<Boolean> onBackPressed = DefaultBackPressHandler.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        this.setStyle(style, R.style.windowMinWidth_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Subclasses must return a usable binding by the time the view is created.
        View root = this.getBinding().getRoot();
        return root;
    }


    public abstract h1.a_2 getBinding();

    @Override
    public void onResume()
    {
        super.onResume();
        Dialog dialog = this.getDialog();
        if (dialog != null)
        {
            // getDialog() is null when the fragment is not shown as a dialog, so the listener is
            // set only when there is a dialog.
            DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
            {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    // Releasing the back key is handed to the overridable handler.
                    return keyCode == KeyEvent.KEYCODE_BACK &&
                            event.getAction() == KeyEvent.ACTION_UP
                            ? (Boolean) getOnBackPressed().invoke()
                            : false;
                }
            };
            dialog.setOnKeyListener(onKeyListener);
        }
    }

    /**
     * Override to consume Back. Returning true stops the dialog from handling the key release.
     */
    public a_2<Boolean> getOnBackPressed()
    {
        return this.onBackPressed;
    }
}
