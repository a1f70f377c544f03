package com.lornevan.fmhprovider.data.models.shared;

import kotlin.collections.ArraysKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pairs a PermissionTypeDef value with the resource name that keys the counts in
 * UserOrgPermissions.getResources().
 */
public final class Permission {
    public static final Companion Companion = new Companion(null);

    /** The Kotlin call form of Companion.toList. */
    public static List<Permission> toList() {
        return Companion.toList();
    }

    private final String resource;
    private final int value;

    public Permission(@PermissionTypeDef int type) {
        String resourceName;
        switch(type) {
            case PermissionTypeDef.ON_DEMAND_VISITS:
                resourceName = "TelehealthQueue";
                break;
            // Case 1 is ON_DEMAND_VISITS_ACTIVE.
            case 1:
                resourceName = "TelehealthActiveQueue";
                break;
            case PermissionTypeDef.ON_DEMAND_SETTINGS:
                resourceName = "TelehealthSettings";
                break;
            case PermissionTypeDef.SCHEDULED_VISITS:
                resourceName = "TelehealthScheduledVisit";
                break;
            case PermissionTypeDef.TELEHEALTH_NOTIFICATION_SETTINGS:
                resourceName = "TelehealthNotificationSettings";
                break;
            case PermissionTypeDef.SCHEDULED_SETTINGS:
                resourceName = "TelehealthScheduledVisitSettings";
                break;
            // Values outside 0 to 5 map to "Unknown", but the raw value is still kept in value.
            default:
                resourceName = "Unknown";
        }

        this.resource = resourceName;
        this.value = type;
    }

    public static void getResource$annotations() {
    }

    public final String getResource() {
        return this.resource;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isValidIn(UserOrgPermissions permissions) {
        boolean valid = false;
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        // A resource absent from the map counts as zero, and only a count above zero grants the
        // permission.
        Integer count = (Integer) permissions.getResources().get(this.resource);
        if (count == null) {
            count = 0;
        }

        if (Intrinsics.compare((int) count, 0) > 0) {
            valid = true;
        }

        return valid;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds one Permission for each type 0 to 5, in that order. A new type must be added here
         * as well as to the constructor switch.
         */
        public final List<Permission> toList() {
            return ArraysKt.asList(new Permission[]{new Permission(0), new Permission(1), new Permission(2), new Permission(3), new Permission(4), new Permission(5)});
        }

    }
}
