/*
 * Lets a spinner show an optional placeholder row at index 0, ahead of the caller's items.
 * setItems sets the shared hasPlaceholder flag, puts the placeholder at the front of a copy of the
 * list, and installs a SingleTextViewAdapter subclass. That subclass's isEnabled treats index 0 as
 * disabled, and getView and getDropDownView use the same check to colour the placeholder with
 * colorRes. The position helpers shift indices by one, so callers can work with their own list's
 * positions. They need a prior setItems call that included a placeholder.
 */
package com.lornevan.fmhprovider.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputLayout
import com.lornevan.fmhprovider.R

class SpinnerWithPlaceholder(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    /**
     * Set by every setItems call before its adapter is built, and read by the adapter's isEnabled
     * each time it runs and by the position helpers.
     */
    private var hasPlaceholder = false

    fun <T : Any> setItems(
        placeHolderItem: T? = null,
        items: List<T>,
        @ColorRes colorRes: Int? = null
    ) {

        // A placeholder without a colour throws NotImplementedError here, before its row is drawn
        // with colorRes!!.
        if (placeHolderItem != null && colorRes == null) {
            TODO("resource must not be null if using placeholder")
        }

        val itemsToDisplay: List<T>
        if (placeHolderItem != null) {
            hasPlaceholder = true
            // Works on a copy so the caller's list is left unchanged; for example, items [A, B]
            // with placeholder P display as [P, A, B].
            val mutableItems = items.toMutableList()
            mutableItems.add(0, placeHolderItem)
            itemsToDisplay = mutableItems
        } else {
            hasPlaceholder = false
            itemsToDisplay = items
        }

        // Each call replaces the spinner's adapter; the anonymous subclass keeps colorRes and
        // reads hasPlaceholder when it is called, not when it is built.
        adapter = object : SingleTextViewAdapter<T>(context, itemsToDisplay) {
            // custom colouring for dropdown
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup?
            ): View? {
                val view = super.getDropDownView(position, convertView, parent)
                // Only the placeholder row is disabled, so this branch styles that row alone.
                if (!isEnabled(position)) {
                    // placeholder
                    (view as? TextView)?.let {
                        it.setTextColor(it.context.getColor(colorRes!!))
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.context.resources.getDimension(R.dimen.text_size_small))
                    }
                } else {
                    // not placeholder
                    (view as? TextView)?.let {
                        it.setBackgroundColor(it.context.getColor(R.color.white_to_fmhBlack))
                    }
                }

                return view
            }

            // custom coloring for actual spinner view
            // dynamically add the arrow vector, depending on whether there is a dropdown to show
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup?
            ): View? {

                val view = super.getView(position, convertView, parent)
                if (!isEnabled(position)) {
                    (view as? TextView)?.let {
                        it.setTextColor(it.context.getColor(colorRes!!))
                    }
                }

                // also dynamically determine if arrow vector should be shown
                // dont draw vector if Spinner has no dropdown to display, or is inside a TextInputLayout
                if (this@SpinnerWithPlaceholder.parent !is TextInputLayout) {
                    (view as? TextView)?.let {
                        // The count includes the placeholder, so a placeholder plus one item
                        // (count 2) still gets the arrow, while one item with no placeholder
                        // (count 1) gets none.
                        if (this.count > 1) {
                            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                it.context.getDrawable(R.drawable.ic_arrow_drop_down),
                                null
                            )
                        } else {
                            // disable the parent when there is nothing to select
                            parent?.isEnabled = false
                        }
                    }
                }
                return view
            }


            // With a placeholder, only index 0 reports as disabled, so the dropdown will not let
            // it be picked; without one, BaseAdapter reports every row as enabled.
            override fun isEnabled(itemPosition: Int): Boolean {
                if (hasPlaceholder) {
                    return itemPosition != 0
                }
                return super.isEnabled(itemPosition)
            }
        }
    }

    /**
     * The position indexes the list passed to setItems, and adding one skips the placeholder, so 0
     * selects spinner index 1. Without a placeholder this throws NotImplementedError.
     */
    fun setSelectionWithPlaceholder(position: Int) {
        if (hasPlaceholder) {
            this.setSelection(position + 1)
        } else {
            TODO("You should only call this when using a placeholder")
        }
    }

    fun setSelectionWithPlaceholder(position: Int, animate: Boolean) {
        if (hasPlaceholder) {
            this.setSelection(position + 1, animate)
        } else {
            TODO("You should only call this when using a placeholder")
        }
    }

    /**
     * Reverses the shift made by setSelectionWithPlaceholder, so a selected placeholder returns
     * -1. Without a placeholder this throws NotImplementedError.
     */
    fun getSelectedItemPositionWithPlaceholder(): Int {
        if (hasPlaceholder) {
                return this.selectedItemPosition - 1
        } else {
            TODO("You should only call this when using a placeholder")
        }
    }

}
