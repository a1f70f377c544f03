/*
 * Defines the set of text values an appointment invite's relationship type may hold, as a
 * source-only annotation that marks parameters and type uses. The annotation is dropped at compile
 * time, so nothing checks at run time that a value is one of these strings. Each value exists
 * twice: once as an interface constant and once as a public static field of Companion, which
 * callers can reach through COMPANION.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Virtual Visit appointment invite's relationship type.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
public @interface VirtualAppointmentInviteRelationship {
    // Interface constants are implicitly public static final. Companion repeats each one as a
    // separate literal, so any edit here must be repeated there to keep the pairs equal.
    String ATTORNEY = "Attorney";
    String FAMILY_MEMBER = "FamilyMember";
    String FATHER = "Father";
    String GUARDIAN = "Guardian";
    String INTERPRETER = "Interpreter";
    String MOTHER = "Mother";
    String NONE = "None";
    String ORGANIZATION_USER = "OrganizationUser";
    String OTHER = "Other";
    String PARENT_OR_GUARDIAN = "ParentOrGuardian";
    String PATIENT = "Patient";
    // Mixed spellings such as "Power_of_Attorney", "Step_Father" and "FamilyMember" are the exact
    // stored strings. Normalising their case or underscores changes every value that uses the
    // constant.
    String POWER_OF_ATTORNEY = "Power_of_Attorney";
    String PROVIDER_OR_SPECIALIST = "ProviderOrSpecialist";
    String REPRESENTATIVE = "Representative";
    String SPOUSE = "Spouse";
    String STEP_FATHER = "Step_Father";
    String STEP_MOTHER = "Step_Mother";
    String UNKNOWN = "Unknown";
    // Refers to the same object as Companion.INSTANCE.
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final String ATTORNEY = "Attorney";
        public static final String FAMILY_MEMBER = "FamilyMember";
        public static final String FATHER = "Father";
        public static final String GUARDIAN = "Guardian";
        public static final String INTERPRETER = "Interpreter";
        public static final String MOTHER = "Mother";
        public static final String NONE = "None";
        public static final String ORGANIZATION_USER = "OrganizationUser";
        public static final String OTHER = "Other";
        public static final String PARENT_OR_GUARDIAN = "ParentOrGuardian";
        public static final String PATIENT = "Patient";
        public static final String POWER_OF_ATTORNEY = "Power_of_Attorney";
        public static final String PROVIDER_OR_SPECIALIST = "ProviderOrSpecialist";
        public static final String REPRESENTATIVE = "Representative";
        public static final String SPOUSE = "Spouse";
        public static final String STEP_FATHER = "Step_Father";
        public static final String STEP_MOTHER = "Step_Mother";
        public static final String UNKNOWN = "Unknown";
        public static final Companion INSTANCE = new Companion();

        /**
         * The private constructor leaves INSTANCE as the only Companion object.
         */
        private Companion() {}
    }
}
