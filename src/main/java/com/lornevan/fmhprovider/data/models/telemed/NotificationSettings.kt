/*
 * Holds one user's notification choice and phone number for an organization, with mutable fields
 * that default to null or false.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import com.lornevan.fmhprovider.data.models.shared.TelephoneNumber
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.extensions.toTelephoneNumber

/**
 * Settings for system notifications, tied to both an organization and a user.
 * */
data class NotificationSettings
    (
    @SerializedName("phoneNumber")
    var phoneNumber: TelephoneNumber? = null,

    @SerializedName("allowNotifications")
    var allowNotifications: Boolean = false,

    @SerializedName("organizationId")
    var organizationId: String? = null,

    @SerializedName("userId")
    var userId: String? = null,
) {

    // Converts the raw number and takes the organization and user ids from SessionState at call
    // time; the user id is null when no user is set.
    constructor(number: String, allowNotifications: Boolean) : this(
        number.toTelephoneNumber(),
        allowNotifications,
        SessionState.queryOrgId,
        SessionState.user?.id
    )
}
