/*
 * Holds a telephone number as separate parts plus an optional preformatted international string,
 * and renders it as text. toString prefers the preformatted string; otherwise it needs country
 * code, area code, exchange and last four all set, and returns an empty string when any is
 * missing.
 */
package com.lornevan.fmhprovider.data.models.shared

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class TelephoneNumber(
        @SerializedName("countryCode")
        var countryCode: Int? = null,
        @SerializedName("areaCode")
        var areaCode: String? = null,
        @SerializedName("exchange")
        var exchange: String? = null,
        @SerializedName("lastFour")
        var lastFour: String? = null,
        @SerializedName("numberExtension")
        var numberExtension: String? = null,
        @SerializedName("internationalFormat")
        var internationalFormat: String? = null,
        @SerializedName("isoCode")
        var isoCode: String? = null,
        @SerializedName("carrierId")
        var carrierId: String? = null
) {
        override fun toString(): String {
                if (internationalFormat?.isNotBlank() == true){
                        val pattern: Pattern = Pattern.compile("\\s+")
                        // All whitespace is stripped, so "+1 555 123 4567" becomes "+15551234567".
                        return pattern.matcher(internationalFormat).replaceAll("")
                }

                if (countryCode != null && areaCode != null && exchange != null && lastFour != null){
                        val baseNumber = listOf(areaCode, exchange, lastFour)
                                .joinToString(separator = "-")

                        // A blank or null extension adds nothing, not even the separating space.
                        val extension = if(numberExtension?.isNotBlank() == true)
                                " $numberExtension" else ""
                        // For example, country code 1 with parts "555", "123", "4567" and
                        // extension "89" gives "+1 555-123-4567 89".
                        return "+$countryCode $baseNumber$extension"
                }

                return ""
        }
}
