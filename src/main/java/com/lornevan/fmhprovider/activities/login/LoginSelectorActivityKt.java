/*
 * Keeps the relative dashboard path as a private string constant.
 */
package com.lornevan.fmhprovider.activities.login;

public final class LoginSelectorActivityKt {
    private static final String RELATIVE_DASHBOARD_LOGIN_URL = "/dashboard";
}
