package com.lornevan.fmhprovider.data.models.telemed

import a6.b_2

data class VirtualVisitAttachment(
    @field:b_2("contentType") val contentType: String,
    @field:b_2("length") val length: Int,
    @field:b_2("attachmentId") val attachmentId: String,
    @field:b_2("attachmentType") val attachmentType: String,
    @field:b_2("name") val name: String,
    @field:b_2("typeName") val typeName: String,
) {
    /**
     * Source-only annotation that serves as a namespace for the string values compared against
     * attachmentType.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AttachmentType {
        companion object {
            const val MEDIA = "media"
        }
    }
}
