/*
 * Injection entry point that Hilt_MainMenuFragment casts its component to when filling the
 * fragment's fields.
 */
package com.lornevan.fmhprovider.activities.post_login;

public interface MainMenuFragment_GeneratedInjector {
    void injectMainMenuFragment(MainMenuFragment mainMenuFragment);
}
