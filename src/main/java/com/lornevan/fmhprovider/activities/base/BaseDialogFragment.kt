package com.lornevan.fmhprovider.activities.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.lornevan.fmhprovider.R

/**
 * Dialog fragments whose content view comes from binding. The dialog has no title and uses
 * the minimum-width style.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Override to consume Back. Returning true stops the dialog from handling the key release.
     * The default handler returns false, so Back keeps its normal behaviour.
     */
    open val onBackPressed: () -> Boolean = DefaultBackPressHandler.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.windowMinWidth_Dialog)
    }

    // Subclasses must return a usable binding by the time the view is created.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    abstract val binding: ViewBinding

    override fun onResume() {
        super.onResume()
        // dialog is null when the fragment is not shown as a dialog, so the listener is set only
        // when there is a dialog. Releasing the back key is handed to the overridable handler.
        dialog?.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onBackPressed()
        }
    }
}
