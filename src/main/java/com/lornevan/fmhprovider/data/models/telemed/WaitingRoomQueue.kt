/*
 * Models the waiting-room queue that Gson reads from JSON, with each field mapped to the JSON key
 * of the same name. It holds the visit list, the queue counts, the estimated wait and the view
 * options the queue can be filtered by.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

data class WaitingRoomQueue(
    @field:SerializedName("visits")
    var visits: List<WaitingRoomItem>,
    @field:SerializedName("activeVisitsCount")
    val activeVisitsCount: Int,
    @field:SerializedName("checkingInVisitsCount")
    val checkingInVisitsCount: Int,
    @field:SerializedName("queuePositionsRemaining")
    val queuePositionsRemaining: Int,
    @field:SerializedName("estimatedWaitMinutes")
    val estimatedWaitMinutes: Int,
    @field:SerializedName("queueViewOptions")
    val queueViewOptions: List<ViewOption>
){
    data class ViewOption(
        @field:SerializedName("count")
        val count: Int,
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("name")
        val name: String
    ) {
        /**
         * Builds a label from the option's name and count, so a name "Active" with count 3 shows
         * as "Active (3)".
         */
        val displayValue: String
            get() = "$name ($count)"
    }
}
