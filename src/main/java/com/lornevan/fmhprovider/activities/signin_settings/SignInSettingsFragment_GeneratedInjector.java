/*
 * The interface to which Hilt_SignInSettingsFragment.inject casts its generated component.
 */
package com.lornevan.fmhprovider.activities.signin_settings;

public interface SignInSettingsFragment_GeneratedInjector {
	void injectSignInSettingsFragment(SignInSettingsFragment signInSettingsFragment);
}
