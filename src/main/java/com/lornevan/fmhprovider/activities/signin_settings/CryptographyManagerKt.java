package com.lornevan.fmhprovider.activities.signin_settings;

public final class CryptographyManagerKt {
	/**
	 * Builds a new CryptographyManagerImpl on every call; nothing is cached or shared.
	 */
	public static final CryptographyManager getCryptographyManager() {
		return new CryptographyManagerImpl();
	}
}
