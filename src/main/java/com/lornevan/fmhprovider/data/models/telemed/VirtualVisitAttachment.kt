/*
 * Gson-mapped record of one virtual visit attachment; the allowed attachmentType strings are
 * constants in a nested annotation class.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName

data class VirtualVisitAttachment(
    @field:SerializedName("contentType") val contentType: String,
    @field:SerializedName("length") val length: Int,
    @field:SerializedName("attachmentId") val attachmentId: String,
    @field:SerializedName("attachmentType") val attachmentType: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("typeName") val typeName: String,
) {
    /**
     * With SOURCE retention, the annotation is dropped after compilation and only labels which
     * strings attachmentType accepts.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AttachmentType {
        companion object {
            const val MEDIA = "media"
        }
    }
}
