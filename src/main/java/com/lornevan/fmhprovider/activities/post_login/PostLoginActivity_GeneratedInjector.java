/*
 * Injection entry point that Hilt_PostLoginActivity casts its component to before onCreate.
 */
package com.lornevan.fmhprovider.activities.post_login;

public interface PostLoginActivity_GeneratedInjector {
    void injectPostLoginActivity(PostLoginActivity postLoginActivity);
}
