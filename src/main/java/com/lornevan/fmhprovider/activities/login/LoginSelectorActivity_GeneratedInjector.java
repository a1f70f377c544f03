/*
 * Interface Hilt's activity component implements to inject LoginSelectorActivity's fields.
 */
package com.lornevan.fmhprovider.activities.login;

public interface LoginSelectorActivity_GeneratedInjector {
    void injectLoginSelectorActivity(LoginSelectorActivity loginSelectorActivity);
}
