package com.lornevan.fmhprovider.data.models.telemed

import a6.b_2

/**
 * visits is the only mutable property, so the list can be replaced after parsing while the counts
 * stay as received.
 */
data class WaitingRoomQueue(
    @field:b_2("visits")
    var visits: List<WaitingRoomItem>,
    @field:b_2("activeVisitsCount")
    val activeVisitsCount: Int,
    @field:b_2("checkingInVisitsCount")
    val checkingInVisitsCount: Int,
    @field:b_2("queuePositionsRemaining")
    val queuePositionsRemaining: Int,
    @field:b_2("estimatedWaitMinutes")
    val estimatedWaitMinutes: Int,
    @field:b_2("queueViewOptions")
    val queueViewOptions: List<ViewOption>
){
    data class ViewOption(
        @field:b_2("count")
        val count: Int,
        @field:b_2("id")
        val id: String,
        @field:b_2("name")
        val name: String
    ) {
        /**
         * Label for a filter option, e.g. name "Waiting" with count 3 gives "Waiting (3)".
         */
        val displayValue: String
            get() = "$name ($count)"
    }
}
