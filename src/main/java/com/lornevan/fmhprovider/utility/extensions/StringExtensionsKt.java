package com.lornevan.fmhprovider.utility.extensions;

import a8.e_2;

import android.annotation.SuppressLint;

import com.lornevan.fmhprovider.data.models.shared.TelephoneNumber;

import d8.c_2;
import d8.g_2;
import d8.l_2;
import d8.m_2;

import h9.a_2;

import n7.k_2;

import t.d_2;

public final class StringExtensionsKt {

    /**
     * Returns null when fewer than ten digits remain. For example, "+1 (503) 555-1234" keeps
     * eleven digits and takes the country-code branch.
     */
    @SuppressLint("BinaryOperationInTimber")
    public static final TelephoneNumber toTelephoneNumber(String $this$toTelephoneNumber) {
        d_2.l($this$toTelephoneNumber, "$this$toTelephoneNumber");

        // keep only the digits
        String result= k_2.W(new c_2("[^0-9]").a($this$toTelephoneNumber, 0), "", null, null, 0, null, null, 62);
        Timber_log: {
            a_2.a("Number Components Joined: %s", result);
        }
        String extension = null;

        if (result.length() < 10) {
            return null;
        }

        int countryCode;
        String areaCode;
        String exchange;
        String lastFour;
        if (result.length() >= 11) {
            // single digit country code + 10, anything beyond is the extension
            Integer parsedCountryCode = g_2.Q(m_2.A0(result, 1));
            if (parsedCountryCode != null) {
                countryCode = parsedCountryCode;
            } else {
                // Falls back to country code 1 when the leading digit does not parse.
                countryCode = 1;
            }

            areaCode = m_2.z0(result, new e_2(1, 3));
            exchange = m_2.z0(result, new e_2(4, 6));
            lastFour = m_2.z0(result, new e_2(7, 10));

            // Exactly eleven digits leave the extension null.
            if (result.length() > 11) {
                extension = m_2.z0(result, new e_2(11, l_2.g0(result)));
            }
        } else {
            // ten digits without country code; ten digits starting with 1 are rejected
            if (result.length() != 10 || d_2.g(m_2.A0(result, 1), "1")) {
                return null;
            }

            areaCode = m_2.A0(result, 3);
            exchange = m_2.z0(result, new e_2(3, 5));
            lastFour = m_2.z0(result, new e_2(6, 9));
            // Ten-digit numbers always get country code 1 and no extension.
            countryCode = 1;
        }

        a_2.a("Number %s Digits Long Components:\n\tCountry Code: %s,\n\tArea Code:    %s,\n\tExchange:     %s,\n\tLast Four:    %s\n\tExtension:    %s", result.length(), countryCode, areaCode, exchange, lastFour, extension);
        return new TelephoneNumber(Integer.valueOf(countryCode), areaCode, exchange, lastFour, extension, "", "", null);

    }
}
