package com.lornevan.fmhprovider.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.lornevan.fmhprovider.R

// custom adapter for single text view 'single_text_view'
// override isEnabled with super.isEnabled() to allow default functionality, else true if custom functionality desired
// for example - see SpinnerWithPlaceholder which overrides this
open class SingleTextViewAdapter<T : Any>(
    context: Context,
    private val items: List<T>
) : BaseAdapter(), Filterable {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Every row, closed or in the dropdown, uses this layout, which must contain a TextView with
     * id tv_item.
     */
    private val mLayoutId: Int = R.layout.single_text_view

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0L
    }

    // filtering is not supported
    override fun getFilter(): Filter? {
        // This filter yields no results and publishes nothing, so the list never changes.
        return (object : Filter() {
            override fun performFiltering(_charText: CharSequence?): FilterResults? {
                return null
            }

            override fun publishResults(_charText: CharSequence?, _results: FilterResults?) {

            }

        })
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val textToDisplay = getTextToDisplay(position)

        // inflate new view if needed
        var viewToUse = convertView
        if (viewToUse == null) {
            // Inflated without a parent, so the root's layout_ attributes are not applied.
            viewToUse = inflater.inflate(mLayoutId, null)
        }

        // set text in view
        val textView: TextView = viewToUse?.findViewById<View>(R.id.tv_item) as TextView
        // toString() never returns null here, so a recycled view's old text is always replaced.
        if (textToDisplay != null) {
            textView.text = textToDisplay
        }

        return viewToUse
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val textToDisplay = getTextToDisplay(position)

        // inflate new view if needed
        var viewToUse = convertView
        if (viewToUse == null) {
            viewToUse = inflater.inflate(mLayoutId, null)
        }

        // set text in view
        val textView: TextView = viewToUse?.findViewById<View>(R.id.tv_item) as TextView
        if (textToDisplay != null) {
            textView.text = textToDisplay
        }

        return viewToUse
    }

    // displays 'toString()' of the item
    private fun getTextToDisplay(itemPosition: Int): String? {
        return getItem(itemPosition).toString()
    }
}
