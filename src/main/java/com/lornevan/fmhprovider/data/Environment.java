/*
 * Derives the network hosts for one build environment. The constructor maps an EnvDef int to a
 * subdomain, then builds the portal, dashboard and telemedicine hosts from it, and all of them
 * stay fixed after construction. Production uses plain hosts, while the other environments insert
 * their subdomain. Development-style environments also add port 8500 to the telemedicine address.
 * The Companion's title looks up the environment's display name by index in a string resource
 * array.
 */
package com.lornevan.fmhprovider.data;

import android.content.Context;

import com.lornevan.fmhprovider.R;

public final class Environment {
    public static final Companion Companion = new Companion();
    private final int environment;
    private final String subdomain;
    private final String portalPort;
    private final String portalHost;
    private final String dashboardHost;
    private final String telemedHost;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The environment value is used directly as the array index. A value outside the array's
         * range throws ArrayIndexOutOfBoundsException, and a mismatched array order returns the
         * wrong name.
         */
        public final String title(int environment, Context context) {
            String[] stringArray = context.getResources().getStringArray(R.array.environment_names);
            return stringArray[environment];
        }
    }

    /** The Kotlin call form of Companion.title. */
    public static String title(int environment, Context context) {
        return Companion.title(environment, context);
    }

    public Environment(int environment) {
        String subdomain;
        String portalPort = "";
        String portalHost;
        String dashboardHost;
        String telemedHost;
        this.environment = environment;
        if (environment == EnvDef.PRODUCTION) {
            subdomain = "";
        } else if (environment == EnvDef.QA_RELEASE) {
            subdomain = "qa-release";
        } else if (environment == EnvDef.QA_HOTFIX) {
            subdomain = "qa-hotfix";
        } else if (environment == EnvDef.TELEMED_DEV) {
            subdomain = "telemed-dev";
        } else if (environment == EnvDef.DEVELOPMENT) {
            subdomain = "development";
        } else if (environment == EnvDef.CHECK_IN) {
            subdomain = "checkin-development";
        } else if (environment == EnvDef.UAT) {
            subdomain = "test";
        } else if (environment == EnvDef.DEMO) {
            subdomain = "demo";
        } else {
            // Any int that is not one of the nine EnvDef values ends here, so new Environment(9),
            // for example, throws before any field after environment is set.
            if (environment != EnvDef.PATIENT_ACCESS) {
                throw new IllegalArgumentException("Invalid environment definition: " + environment + ".Did you forget to add the case?");
            }
            subdomain = "patientaccess";
        }
        this.subdomain = subdomain;
        // The :8500 port is kept for TELEMED_DEV, DEVELOPMENT, CHECK_IN, DEMO and PATIENT_ACCESS.
        // PRODUCTION, QA_RELEASE, QA_HOTFIX and UAT get an empty port.
        if (this.environment != EnvDef.PRODUCTION && this.environment != EnvDef.QA_RELEASE && this.environment != EnvDef.QA_HOTFIX && this.environment != EnvDef.UAT) {
            portalPort = ":8500";
        }
        this.portalPort = portalPort;
        // For example, UAT gives test.medsite.example; production skips the subdomain and uses the
        // www host. No port is added to the portal host.
        if (this.environment == EnvDef.PRODUCTION) {
            portalHost = "www.medsite.example";
        } else {
            portalHost = this.subdomain + ".medsite.example";
        }
        this.portalHost = portalHost;
        if (this.environment == EnvDef.PRODUCTION) {
            dashboardHost = "dashboard.medsite.example";
        } else {
            // For example, DEMO yields dashboard-demo.medsite.example.
            dashboardHost = "dashboard-" + this.subdomain + ".medsite.example";
        }
        this.dashboardHost = dashboardHost;
        // Each telemedicine value carries a /telemedicine path after the host name.
        if (this.environment != EnvDef.PRODUCTION) {
            if (this.environment == EnvDef.QA_RELEASE) {
                telemedHost = "virtualconsultation-qar.medsite.example/telemedicine";
            } else if (this.environment == EnvDef.QA_HOTFIX) {
                telemedHost = "virtualconsultation-qah.medsite.example/telemedicine";
            } else if (this.environment == EnvDef.UAT) {
                telemedHost = "virtualconsultation-test.medsite.example/telemedicine";
            } else {
                // Only the environments that keep :8500 reach this branch, and the subdomain is
                // not used here. DEVELOPMENT, for example, gives
                // apis-dev.medsite.example:8500/telemedicine.
                telemedHost = "apis-dev.medsite.example" + this.portalPort + "/telemedicine";
            }
        } else {
            telemedHost = "virtualconsultation.medsite.example/telemedicine";
        }
        this.telemedHost = telemedHost;
    }

    public final String getDashboardHost() {
        return this.dashboardHost;
    }

    public final int getEnvironment() {
        return this.environment;
    }

    public final String getPortalHost() {
        return this.portalHost;
    }

    public final String getTelemedHost() {
        return this.telemedHost;
    }
}
