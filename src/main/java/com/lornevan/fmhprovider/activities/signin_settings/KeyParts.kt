/*
 * Holds an RSA key pair as two exponents and two moduli, for Gson JSON storage.
 */
package com.lornevan.fmhprovider.activities.signin_settings

import androidx.annotation.Keep
import java.math.BigInteger

@Keep
data class KeyParts(
        val publicExponent: BigInteger,
        val publicModulus: BigInteger,

        val privateExponent: BigInteger,
        val privateModulus: BigInteger
)
