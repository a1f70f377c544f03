/*
 * Holds an organization's id and whether attachments are enabled.
 */
package com.lornevan.fmhprovider.data.models.telemed

data class VirtualAppointmentSettings(var organizationId: String,
                                      var attachmentsEnabled: Boolean)
