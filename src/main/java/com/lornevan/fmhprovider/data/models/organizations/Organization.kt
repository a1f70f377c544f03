/*
 * Models an organization record with its licensing and service-publishing flags, last-modified
 * date, name, numeric settings and timeout values, and nested associated organizations of the same
 * type, so one record can carry a tree.
 */
package com.lornevan.fmhprovider.data.models.organizations

import com.google.gson.annotations.SerializedName

/**
 * Gson fills type from the JSON key "$type"; associatedOrganizations stays nullable, so callers
 * must handle null despite the empty-list default.
 */
data class Organization(
    @field:SerializedName("\$type")
    val type: String,
    val id: String,
    val associatedOrganizations:  List<Organization>? = arrayListOf(),
    val isAchieveLicensed: Boolean,
    val isBillingQuestionServicePublished: Boolean,
    val isCCDAOnlyIntegration: Boolean,
    val isCheckInLicensed: Boolean,
    val isCheckInServicePublished: Boolean,
    val isClinicalUpdateEnabled: Boolean,
    val isFMHSubscriber: Boolean,
    val isConsultationMessagingLicensed: Boolean,
    val isSecureMessagingAppEnabled: Boolean,
    val isVirtualVisitLicensed: Boolean,
    val isScheduledVisitLicensed: Boolean,
    val isWorkflowSubscriber: Boolean,
    val lastModifiedDate: String,
    val name: String,
    val settingsFlags: Int,
    val timeoutThreshold: Int
)
