/*
 * Pairs ciphertext bytes with the initialization vector used to decrypt them.
 */
package com.lornevan.fmhprovider.data.models.authentication

data class CiphertextWrapper (
    val cipherText: ByteArray,
    val intializationVector: ByteArray
)
