/*
 * Gson-mapped model of a virtual office's settings, where each @SerializedName fixes the JSON key,
 * so Kotlin properties can be renamed without changing the wire format. The outer class holds
 * activation state, queue limits, weekly availability, locations, new-patient rules and tags, each
 * as a nested type or list. Its parsing and serialization depend on Gson reading these
 * annotations.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import java.util.Date

data class VirtualOfficeSettings(
    @SerializedName("activationSettings")
    var activationSettings: ActivationSettings,
    @SerializedName("allowAttachments")
    var allowAttachments: Boolean,
    @SerializedName("estimatedVisitTime")
    var estimatedVisitTime: Int,
    @SerializedName("timeZoneName")
    var timeZoneName: String?,
    @SerializedName("availability")
    var availability: List<BusinessHours>,
    @SerializedName("locations")
    var locations: List<Location>,
    @SerializedName("needsToKnow")
    var needsToKnow: String?,
    @SerializedName("maxPatientsAllowedInQueue")
    var maxPatientsAllowedInQueue: Int,
    @SerializedName("maxPatientsAllowedCalculationType")
    @MaxPatientCalculationType
    var maxPatientsAllowedCalculationType: String,
    @SerializedName("newPatientsSettings")
    var newPatientsSettings: NewPatientsSettings,
    @SerializedName("tags")
    var tags: List<Tag>
) {

    /**
     * Marks maxPatientsAllowedCalculationType as holding one of the companion's string constants;
     * Kotlin does not check the value, so any other string from JSON is still stored.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MaxPatientCalculationType {
        companion object {
            /**
             * These strings are the literal JSON values, so changing one breaks matching against
             * what the server sends.
             */
            const val UNKNOWN = "unknown"
            const val FIXED_LIMIT = "fixedLimit"
            const val UNLIMITED = "unlimited"
        }
    }

    /**
     * Only allowNewPatientsLastModified is read-only here; the other fields are var and can be
     * edited in place.
     */
    data class NewPatientsSettings(
        @SerializedName("allowNewPatients")
        var allowNewPatients: Boolean,
        @SerializedName("allowNewPatientsLastModified")
        val allowNewPatientsLastModified: Date?,
        @SerializedName("summary")
        var summary: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("linkText")
        var linkText: String?,
        @SerializedName("inviteNewPatientsToOnDemandQueue")
        var inviteNewPatientsToOnDemandQueue: Boolean
    )

    data class Tag(
        @SerializedName("isPermanent")
        val isPermanent: Boolean,
        @SerializedName("name")
        val name: String
    )

    data class ActivationSettings(
        @SerializedName("isActivated")
        val isActivated: Boolean,
        @SerializedName("lastModified")
        val lastModified: Date?
    )

    /**
     * Pairs one set of weekday flags with a start and end Date.
     */
    data class BusinessHours(
        @SerializedName("daysOfWeek")
        val daysOfWeek: DaysOfWeek,
        @SerializedName("startTime")
        val startTime: Date,
        @SerializedName("endTime")
        val endTime: Date
    )

    /**
     * Holds one Boolean per weekday, each keyed by the lowercase day name in JSON.
     */
    data class DaysOfWeek(
        @SerializedName("sunday")
        val sunday: Boolean,
        @SerializedName("monday")
        val monday: Boolean,
        @SerializedName("tuesday")
        val tuesday: Boolean,
        @SerializedName("wednesday")
        val wednesday: Boolean,
        @SerializedName("thursday")
        val thursday: Boolean,
        @SerializedName("friday")
        val friday: Boolean,
        @SerializedName("saturday")
        val saturday: Boolean
    )
}
