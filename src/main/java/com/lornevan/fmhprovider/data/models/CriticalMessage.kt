/*
 * Holds an optional message text and a flag saying whether to show it.
 */
package com.lornevan.fmhprovider.data.models

data class CriticalMessage (
    val messageText: String?,
    val showMessage: Boolean
)
