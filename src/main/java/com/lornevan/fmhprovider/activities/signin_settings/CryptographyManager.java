/*
 * Contract for key and cipher handling. It creates ciphers for a named key, where decryption also
 * takes the initialization vector, and wraps or unwraps text with them. It also decrypts token
 * bytes, generates a key and exposes its public key. The key-piece load and save methods take a
 * Continuation and return Object, so Kotlin callers use them as suspending calls.
 */
package com.lornevan.fmhprovider.activities.signin_settings;

import com.lornevan.fmhprovider.data.models.authentication.CiphertextWrapper;

import java.security.PublicKey;

import javax.crypto.Cipher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CryptographyManager {
	Cipher getInitializedCipherForEncryption(String keyName);

	Cipher getInitializedCipherForDecryption(String keyName, byte[] initializationVector);

	CiphertextWrapper encryptData(String plaintext, Cipher cipher);

	String decryptData(byte[] ciphertext, Cipher cipher);

	byte[] decryptTokenData(byte[] ciphertext);

	void generateKey();

	PublicKey getPublicKey();

	Object loadKeyPieces(Continuation<? super Unit> continuation);

	String aesDecrypt(byte[] key1, byte[] key2, byte[] key3);

	Object saveKeyPieces(Continuation<? super Unit> continuation);
}
