/*
 * Holds a provider's id and first and last name as read through Gson.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

data class AssociatedProvider(
    @SerializedName("id")
    val id: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String
) {
    /**
     * Puts the last name first, so firstName "A" and lastName "B" give "B, A".
     */
    val fullName
        get() = "$lastName, $firstName"
}
