/*
 * Binds paged providers into checkable text rows and passes a tapped provider to onSelect.
 * selectedUserId is fixed at construction, so marking a different provider means building a new
 * adapter. Rows are matched by userId and redrawn when the providers are not equal.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.databinding.TextWithCheckMarkBinding

/**
 * The paged provider list: each row shows a provider's name and is marked when it is the selected
 * provider; a tap hands that provider to onSelect.
 */
class PagedProviderAdapter(
    private val selectedUserId: String?,
    private val onSelect: (VirtualVisitProvider) -> Unit
) : PagingDataAdapter<VirtualVisitProvider, PagedProviderAdapter.ProviderViewHolder>(ProviderComparator) {

    class ProviderViewHolder(val binding: TextWithCheckMarkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProviderViewHolder(TextWithCheckMarkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        /**
         * A null item is a placeholder that has not loaded yet; the holder keeps whatever it was
         * bound to before.
         */
        val provider = getItem(position) ?: return
        /**
         * The preferred name is used, and the full name only when it is null.
         */
        holder.binding.tvItem.text = provider.preferredName ?: provider.fullName
        holder.binding.root.isSelected = provider.userId == selectedUserId
        holder.binding.root.setOnClickListener { onSelect(provider) }
    }

    private object ProviderComparator : DiffUtil.ItemCallback<VirtualVisitProvider>() {
        /**
         * The same userId means the same row, so an updated provider is rebound in place.
         */
        override fun areItemsTheSame(oldItem: VirtualVisitProvider, newItem: VirtualVisitProvider) =
            oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: VirtualVisitProvider, newItem: VirtualVisitProvider) =
            oldItem == newItem
    }
}
