/*
 * Defines the allowed gender identity values as string constants on a source-only annotation, so
 * the names can mark String declarations but leave nothing readable at runtime; Companion repeats
 * every value for callers that go through its INSTANCE.
 */
package com.lornevan.fmhprovider.data.models.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GenderIdentity {

    String FEMALE = "female";
    String MALE = "male";
    String TRANSGENDER_FEMALE = "transgenderFemale";
    String TRANSGENDER_MALE = "transgenderMale";
    String GENDERQUEER = "genderqueer";
    String OTHER = "other";
    String CHOOSE_NOT_TO_DISCLOSE = "chooseNotToDisclose";
    String UNSPECIFIED = "unspecified";
    Companion Companion = GenderIdentity.Companion.INSTANCE;

    /**
     * Each Companion constant must equal its interface counterpart, or code reading one path would
     * disagree with code reading the other.
     */
    public static final class Companion {
        public static final String FEMALE = "female";
        public static final String MALE = "male";
        public static final String TRANSGENDER_FEMALE = "transgenderFemale";
        public static final String TRANSGENDER_MALE = "transgenderMale";
        public static final String GENDERQUEER = "genderqueer";
        public static final String OTHER = "other";
        public static final String CHOOSE_NOT_TO_DISCLOSE = "chooseNotToDisclose";
        public static final String UNSPECIFIED = "unspecified";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
