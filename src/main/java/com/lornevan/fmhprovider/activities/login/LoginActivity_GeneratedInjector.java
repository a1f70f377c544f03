/*
 * Interface Hilt's activity component implements to inject LoginActivity's fields.
 */
package com.lornevan.fmhprovider.activities.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
