/*
 * Parses free-form phone text into a TelephoneNumber. It strips every non-digit and splits the
 * remaining digits by position, and it returns null when they do not form a usable number.
 */
package com.lornevan.fmhprovider.utility.extensions;

import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;

import com.lornevan.fmhprovider.data.models.shared.TelephoneNumber;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensionsKt {

    @SuppressLint("BinaryOperationInTimber")
    public static final TelephoneNumber toTelephoneNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "number");

        // keep only the digits
        String result= String.join("", new Regex("[^0-9]").split(number, 0));
        Timber.d("Number Components Joined: %s", result);
        String extension = null;

        // Fewer than ten digits cannot fill the area code, exchange and last four, so such input
        // returns null; for example, "555-1234" leaves seven digits and fails here.
        if (result.length() < 10) {
            return null;
        }

        int countryCode;
        String areaCode;
        String exchange;
        String lastFour;
        // The slices use inclusive IntRanges. For "+1 (555) 123-4567 x89" the digits are
        // 1555123456789, which gives country code 1, area 555, exchange 123, last four 4567, and
        // extension 89 from indices 11 to 12. Exactly eleven digits leave the extension null.
        if (result.length() >= 11) {
            // single digit country code + 10, anything beyond is the extension
            Integer parsedCountryCode = StringsKt.toIntOrNull(StringsKt.take(result, 1));
            if (parsedCountryCode != null) {
                countryCode = parsedCountryCode;
            } else {
                countryCode = 1;
            }

            areaCode = StringsKt.slice(result, new IntRange(1, 3));
            exchange = StringsKt.slice(result, new IntRange(4, 6));
            lastFour = StringsKt.slice(result, new IntRange(7, 10));

            if (result.length() > 11) {
                extension = StringsKt.slice(result, new IntRange(11, StringsKt.getLastIndex(result)));
            }
        } else {
            // ten digits without country code; ten digits starting with 1 are rejected
            if (result.length() != 10 || Intrinsics.areEqual(StringsKt.take(result, 1), "1")) {
                return null;
            }

            // For 5551234567 this gives area 555, exchange 123 and last four 4567, with country
            // code 1 assumed.
            areaCode = StringsKt.take(result, 3);
            exchange = StringsKt.slice(result, new IntRange(3, 5));
            lastFour = StringsKt.slice(result, new IntRange(6, 9));
            countryCode = 1;
        }

        Timber.d("Number %s Digits Long Components:\n\tCountry Code: %s,\n\tArea Code:    %s,\n\tExchange:     %s,\n\tLast Four:    %s\n\tExtension:    %s", result.length(), countryCode, areaCode, exchange, lastFour, extension);
        return new TelephoneNumber(countryCode, areaCode, exchange, lastFour, extension, "", "", null);

    }
}
