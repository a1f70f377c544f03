/*
 * Describes one banner: its type, message, severity and display flags.
 */
package com.lornevan.fmhprovider.utility.banner

data class Banner(
    val type: String,
    val message: String,
    val severity: Int,
    val isLoading: Boolean = false,
    val isDismissible: Boolean = false,
    val hideIcon: Boolean = false,
) {
    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it and message3.
     */
    var message2: String? = null
    var message3: String? = null
}
