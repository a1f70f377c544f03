/*
 * Dropdown item listener that blanks the relationship error on any pick, whatever the position or
 * id.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import android.view.View
import android.widget.AdapterView
import com.lornevan.fmhprovider.databinding.ViewSvvInviteBinding

// Clear the relationship error when an item is selected
class RelationshipItemClickListener(private val binding: ViewSvvInviteBinding) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.tilRelationship.error = ""
    }
}
