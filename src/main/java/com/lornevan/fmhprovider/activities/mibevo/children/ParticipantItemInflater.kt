package com.lornevan.fmhprovider.activities.mibevo.children

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lornevan.fmhprovider.databinding.ParticipantListItemBinding

/**
 * Creates an instance of [ParticipantListItemBinding] from the supplied [ViewGroup] and view type.
 *
 * @param parent The parent view group of the [ParticipantListItemBinding].
 * @param viewType The view type.
 *
 * @return An initialized instance of [ParticipantListItemBinding].
 */
object ParticipantItemInflater: (ViewGroup, Int) -> ParticipantListItemBinding {
    /**
     * viewType is ignored, so every type gets this layout. Passing parent with false gives the
     * root parent's layout params without adding it to parent.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): ParticipantListItemBinding {
        return ParticipantListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
