/*
 * Keeps an ordered list of banners and shows it in a recycler view through a multi-type adapter
 * built at construction. The init block gives the adapter one view type, which binds each
 * non-loading banner and picks its color and icon from severity. Every add or remove changes the
 * list and then hands the adapter a fresh copy of it. The visibility toggle acts only on the
 * recycler view and leaves the list as it is.
 */
package com.lornevan.fmhprovider.utility.banner

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.databinding.ViewBannerBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import java.util.Collections
import listadapter.MultiTypeAdapter
import listadapter.ListAdapterFactory

class BannerPresenter(
    resources: Resources,
    layoutInflater: LayoutInflater,
    layout: RecyclerView,
    savedInstanceState: Bundle?,
    val bannerClickListener: (() -> Unit)? = null
) {
    private val bannerLayout: RecyclerView = layout
    private val banners = mutableListOf<Banner>()

    /**
     * Maps severity to a background color: 0 is information, 1 is warning, 2 and 3 are alert, and
     * any other value, such as -1 or 4, gets the table background.
     */
    @ColorRes
    private fun getBackgroundColor(severity: Int): Int {
        return when (severity) {
            0 -> R.color.information
            1 -> R.color.warning
            2, 3 -> R.color.alert
            else -> R.color.tableBackground
        }
    }

    /**
     * Returns -1 as a no-icon marker for every severity except 1 and 2, so severity 3 gets the
     * alert color but no icon.
     */
    @DrawableRes
    private fun getSeverityDrawable(severity: Int): Int {
        return when (severity) {
            1 -> R.drawable.warning
            2 -> R.drawable.alert
            else -> -1
        }
    }

    /**
     * Does nothing when the adapter is missing or of another type. It passes a copy, so later
     * edits to banners don't reach the adapter. The lambda counts two banners as matching on type,
     * message and severity alone.
     */
    private fun updateList() {
        (bannerLayout.adapter as? MultiTypeAdapter<Banner>)?.setItems(ArrayList(banners)) { b1: Banner, b2: Banner, _: Boolean ->
            b1.type == b2.type
                    && b1.message == b2.message
                    && b1.severity == b2.severity
        }
    }

    fun addBanner(banner: Banner) {
        banners.add(banner)
        updateList()
    }

    fun containsBannerType(type: String): Boolean {
        return banners.any { it.type == type }
    }

    fun removeBannerByType(type: String): Boolean {
        // Removes only the first banner of that type, and returns false without refreshing when
        // none matches.
        val index = banners.indexOfFirst { it.type == type }
        if(index == -1) return false

        banners.removeAt(index)
        updateList()
        return true
    }

    fun showBanners(show: Boolean) {
        bannerLayout.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Kotlin runs this block after bannerLayout and banners are set because it comes after their
     * declarations, so it must stay below them.
     */
    init {
        bannerLayout.setHasFixedSize(false)

        ListAdapterFactory.createAdapter(bannerLayout, Collections.emptyList<Banner>())
            .addViewType(
                { parent: ViewGroup, _: Int -> ViewBannerBinding.inflate(layoutInflater, parent, false) },
                { item: Banner, _: Int -> !item.isLoading }
            ) { view, banner ->
                val binding = view as ViewBannerBinding
                val color = getBackgroundColor(banner.severity)
                // hideIcon takes priority over severity, so no icon shows even for severity 1 or
                // 2.
                if(banner.hideIcon) {
                    binding.ivSeverity.hide()
                } else {
                    val src = getSeverityDrawable(banner.severity)
                    binding.ivSeverity.visibility = if(src == -1) View.GONE else {
                        binding.ivSeverity.setImageDrawable(resources.getDrawable(src, null))
                        View.VISIBLE
                    }
                }
                binding.bannerBackground.setBackgroundColor(resources.getColor(color, null))
                binding.bannerMessage.text = banner.message

                val bt = banner.type
                // The close button is hidden explicitly for non-dismissible banners, because a
                // recycled view may still show one from an earlier bind.
                if(banner.isDismissible) {
                    binding.btnBannerClose.show()
                    binding.btnBannerClose.setOnClickListener(BannerClickListener(this@BannerPresenter, bt))
                } else binding.btnBannerClose.hide()
            }
    }
}
