/*
 * Models a chat message that carries a user identity. The secondary constructor builds an outgoing
 * control message holding a given id, and fmhUserIdString reads the id back from a received one.
 * The nested enums map to the JSON strings "control" and "fmhUserIdentity" through their
 * SerializedName annotations.
 */
package com.lornevan.fmhprovider.data.models.telemed

import com.google.gson.annotations.SerializedName
import timber.log.Timber

data class MibevoChatDTO(
    private val type: ChatType?,
    private val subType: ChatSubType?,
    private val content: FmhUserId?,
) {
    val fmhUserIdString: String?
        get() {
            // If any part of the message is missing, for example a message with no type, the
            // result is null.
            return if (type == null || subType == null || content == null) {
                null
            } else {
                // Gson can leave this non-null Kotlin property null when the JSON lacks it, so the
                // check can fire.
                if (content.fmhUserId == null) {
                    Timber.e("Expected FMH user id in chat message, found null")
                }

                return content.fmhUserId
            }
        }

    /**
     * For sending a control message with our FMH user id
     * */
    constructor(fmhUserId: String) : this(
        type = ChatType.CONTROL,
        subType = ChatSubType.FMH_USER_IDENTITY,
        content = FmhUserId(fmhUserId)
    )

    companion object {
        enum class ChatType(val type: String) {
            @SerializedName("control")
            CONTROL("control")
        }

        enum class ChatSubType(val subType: String) {
            @SerializedName("fmhUserIdentity")
            FMH_USER_IDENTITY("fmhUserIdentity")
        }

        data class FmhUserId(val fmhUserId: String)
    }
}
