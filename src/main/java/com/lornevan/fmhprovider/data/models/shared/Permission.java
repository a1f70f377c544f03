/*
 * Ties each permission type number to the resource name that a permission set counts, and answers
 * whether a set grants it. The constructor picks the resource once from the type, and isValidIn
 * then reads that resource's count from a UserOrgPermissions. Companion.toList, also reachable
 * through the static toList, builds one Permission per known type.
 */
package com.lornevan.fmhprovider.data.models.shared;

import kotlin.collections.ArraysKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Permission {
    public static final Companion Companion = new Companion(null);

    /** The Kotlin call form of Companion.toList. */
    public static List<Permission> toList() {
        return Companion.toList();
    }

    private final String resource;
    private final int value;

    /**
     * Maps type to resource name: SCHEDULED_VISITS (3) gives "TelehealthScheduledVisit", while any
     * unlisted number, such as 6, gives "Unknown" and value still keeps 6.
     */
    public Permission(@PermissionTypeDef int type) {
        String resourceName;
        switch(type) {
            case PermissionTypeDef.ON_DEMAND_VISITS:
                resourceName = "TelehealthQueue";
                break;
            case PermissionTypeDef.ON_DEMAND_VISITS_ACTIVE:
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
            default:
                resourceName = "Unknown";
        }

        this.resource = resourceName;
        this.value = type;
    }

    public final String getResource() {
        return this.resource;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * True only when the resource has a count and it is above zero: a count of 2 passes, while 0,
     * a negative count or no count at all (null) fail.
     */
    public final boolean isValidIn(UserOrgPermissions permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Integer count = permissions.getResources().get(this.resource);
        return count != null && count > 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns six new instances, types 0 to 5 in order, built afresh on each call.
         */
        public final List<Permission> toList() {
            return ArraysKt.asList(new Permission[]{new Permission(PermissionTypeDef.ON_DEMAND_VISITS), new Permission(PermissionTypeDef.ON_DEMAND_VISITS_ACTIVE), new Permission(PermissionTypeDef.ON_DEMAND_SETTINGS), new Permission(PermissionTypeDef.SCHEDULED_VISITS), new Permission(PermissionTypeDef.TELEHEALTH_NOTIFICATION_SETTINGS), new Permission(PermissionTypeDef.SCHEDULED_SETTINGS)});
        }

    }
}
