/*
 * Holds one invitation to a virtual appointment as Gson maps it to and from JSON, with the keys
 * set by @SerializedName. Apart from getters and setters, two pairs of methods turn the relation
 * string into a list position and back: the full pair covers eighteen relations numbered 0 to 17,
 * and the svv pair covers a seven-entry subset numbered 0 to 6. Each of these four methods records
 * unmatched input as a Crashlytics custom key and then throws NotImplementedError. clone makes its
 * copy through a Gson round trip.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import com.google.gson.annotations.SerializedName;

import com.lornevan.fmhprovider.data.models.shared.TelephoneNumber;

import java.util.Date;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;

public final class VirtualAppointmentInvite {
    /**
     * The id and name fields start as empty strings; Gson builds instances through the implicit
     * no-argument constructor, so a key absent from the JSON leaves this default in place.
     */
    @SerializedName("appointmentId")
    private String mAppointmentId = "";

    @SerializedName("organizationId")
    private String mOrganizationId = "";

    @SerializedName("patientId")
    private String mPatientId = "";

    @SerializedName("firstName")
    private String mFirstName = "";
    @SerializedName("lastName")
    private String mLastName = "";
    /**
     * Email, phone, lookup id and the fields below have no default and may stay null, since their
     * setters accept null; the flags are boxed Boolean, so null stays distinct from false.
     */
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobileNumber")
    private TelephoneNumber mMobileNumber;
    @SerializedName("lookupId")
    private String mLookupId;
    /**
     * Defaults to the moment the object is built, until JSON or the setter replaces it.
     */
    @SerializedName("lastSentDateTime")
    private Date mLastSentDateTime = new Date();
    @SerializedName("isResent")
    private Boolean mIsResent;
    @SerializedName("isUninvited")
    private Boolean mIsUninvited;
    @SerializedName("isSystemGenerated")
    private Boolean mIsSystemGenerated;
    @SerializedName("invitedById")
    private String mInvitedById;
    @SerializedName("invitedBy")
    private String mInvitedBy;
    @SerializedName("changedById")
    private String mChangedById;
    @SerializedName("changedBy")
    private String mChangedBy;

    @SerializedName("notes")
    private String mNotes;

    /**
     * Defaults to "Unknown", which the full index methods map to 0 but the svv methods reject with
     * NotImplementedError.
     */
    @SerializedName("relation")
    private String mRelation = "Unknown";

    /**
     * Returns the relation's position in the 0 to 17 numbering that getRelationshipOfIndex
     * reverses: "Mother" gives 9, and getRelationshipOfIndex(9) gives "Mother" again. The cases
     * are not in index order, so a new relation needs a fresh number here and the matching case
     * there. Matching is exact and case-sensitive, so "mother" falls to the default.
     */
    public final int getIndexOfRelationship() {
        int index;
        // A switch on a null String throws NullPointerException, so a null relation never reaches
        // the Crashlytics key below.
        switch(this.mRelation) {
            case "Mother":
                index = 9;
                break;
            case "Spouse":
                index = 14;
                break;
            case "Representative":
                index = 3;
                break;
            case "Guardian":
                index = 13;
                break;
            case "FamilyMember":
                index = 4;
                break;
            case "Interpreter":
                index = 6;
                break;
            case "None":
                index = 17;
                break;
            case "Other":
                index = 7;
                break;
            case "Power_of_Attorney":
                index = 16;
                break;
            case "Step_Father":
                index = 12;
                break;
            case "ParentOrGuardian":
                index = 2;
                break;
            case "Step_Mother":
                index = 11;
                break;
            case "Attorney":
                index = 15;
                break;
            case "Patient":
                index = 1;
                break;
            case "ProviderOrSpecialist":
                index = 5;
                break;
            case "Unknown":
                index = 0;
                break;
            case "OrganizationUser":
                index = 8;
                break;
            case "Father":
                index = 10;
                break;
            default:
                // The unmatched string is stored under the "Relationship" custom key before the
                // throw, so the crash report carries the failing value; NotImplementedError
                // extends Error, so catch blocks for Exception do not stop it.
                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                String relation = this.mRelation;
                reporter.setCustomKey("Relationship", relation);
                throw new NotImplementedError("An operation is not implemented: You shouldn't be here. Add the new invite relationship type");
        }

        return index;
    }

    /**
     * Inverse of getIndexOfRelationship over 0 to 17: 14 gives "Spouse", and
     * getIndexOfRelationship on "Spouse" gives 14. Negative numbers and anything above 17 reach
     * the default.
     */
    public final String getRelationshipOfIndex(int type) {
        String relationship;
        switch(type) {
            case 0:
                relationship = "Unknown";
                break;
            case 1:
                relationship = "Patient";
                break;
            case 2:
                relationship = "ParentOrGuardian";
                break;
            case 3:
                relationship = "Representative";
                break;
            case 4:
                relationship = "FamilyMember";
                break;
            case 5:
                relationship = "ProviderOrSpecialist";
                break;
            case 6:
                relationship = "Interpreter";
                break;
            case 7:
                relationship = "Other";
                break;
            case 8:
                relationship = "OrganizationUser";
                break;
            case 9:
                relationship = "Mother";
                break;
            case 10:
                relationship = "Father";
                break;
            case 11:
                relationship = "Step_Mother";
                break;
            case 12:
                relationship = "Step_Father";
                break;
            case 13:
                relationship = "Guardian";
                break;
            case 14:
                relationship = "Spouse";
                break;
            case 15:
                relationship = "Attorney";
                break;
            case 16:
                relationship = "Power_of_Attorney";
                break;
            case 17:
                relationship = "None";
                break;
            default:
                // Stores the rejected number as text under a separate key, "Relationship number",
                // so reports tell a bad number from a bad string.
                FirebaseCrashlytics.getInstance().setCustomKey("Relationship number", Integer.toString(type));
                throw new NotImplementedError("An operation is not implemented: You shouldn't be here. Add the new invite relationship type");
        }

        return relationship;
    }

    /**
     * Numbers the seven relations of the svv list, each one below its full-list index: "Patient"
     * is 1 in the full list and 0 here, and "Other" is 7 there and 6 here. The other eleven
     * relations, including the default "Unknown", reach the Crashlytics key and the throw.
     */
    public final int svvGetIndexOfRelationship() {
        int index;
        switch(this.mRelation) {
            case "Representative":
                index = 2;
                break;
            case "FamilyMember":
                index = 3;
                break;
            case "Interpreter":
                index = 5;
                break;
            case "Other":
                index = 6;
                break;
            case "ParentOrGuardian":
                index = 1;
                break;
            case "Patient":
                index = 0;
                break;
            case "ProviderOrSpecialist":
                index = 4;
                break;
            default:
                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                String relation = this.mRelation;
                reporter.setCustomKey("Relationship", relation);
                throw new NotImplementedError("An operation is not implemented: You shouldn't be here. Add the new invite relationship type");
        }

        return index;
    }

    /**
     * Inverse of svvGetIndexOfRelationship over 0 to 6, so svv position p names the same relation
     * as full index p + 1: 3 gives "FamilyMember", which getRelationshipOfIndex returns for 4.
     */
    public final String svvGetRelationshipOfIndex(int type) {
        String relationship;
        switch(type) {
            case 0:
                relationship = "Patient";
                break;
            case 1:
                relationship = "ParentOrGuardian";
                break;
            case 2:
                relationship = "Representative";
                break;
            case 3:
                relationship = "FamilyMember";
                break;
            case 4:
                relationship = "ProviderOrSpecialist";
                break;
            case 5:
                relationship = "Interpreter";
                break;
            case 6:
                relationship = "Other";
                break;
            default:
                FirebaseCrashlytics.getInstance().setCustomKey("Relationship number", Integer.toString(type));
                throw new NotImplementedError("An operation is not implemented: You shouldn't be here. Add the new invite relationship type");
        }

        return relationship;
    }

    /**
     * Makes the copy by writing this object to JSON and reading it back into a new instance, so
     * nested values such as the TelephoneNumber and Date are rebuilt rather than shared, and only
     * what Gson writes and reads carries over. It overrides Object.clone without calling
     * super.clone, so the class needs no Cloneable. Each call builds two Gson instances.
     */
    public final VirtualAppointmentInvite clone() {
        String json = new Gson().toJson(this, VirtualAppointmentInvite.class);
        Object copy = (new Gson()).fromJson(json, VirtualAppointmentInvite.class);
        Intrinsics.checkExpressionValueIsNotNull(copy, "Gson().fromJson<VirtualA\u2026ntmentInvite::class.java)");
        return (VirtualAppointmentInvite) copy;
    }

    /**
     * Joins the two names with one space: "X" and "Y" give "X Y", and with both still at their
     * empty defaults the result is a single space.
     */
    public final String getFullName() {
        return mFirstName + " " + mLastName;
    }

    /**
     * Getters hand back the stored references, so a caller that changes a returned Date or
     * TelephoneNumber changes this invite too.
     */
    public final String getMAppointmentId() {
        return this.mAppointmentId;
    }

    public final String getMChangedBy() {
        return this.mChangedBy;
    }

    public final String getMChangedById() {
        return this.mChangedById;
    }

    public final String getMEmail() {
        return this.mEmail;
    }

    public final String getMFirstName() {
        return this.mFirstName;
    }

    public final String getMInvitedBy() {
        return this.mInvitedBy;
    }

    public final String getMInvitedById() {
        return this.mInvitedById;
    }

    public final Boolean getMIsResent() {
        return this.mIsResent;
    }

    public final Boolean getMIsSystemGenerated() {
        return this.mIsSystemGenerated;
    }

    public final Boolean getMIsUninvited() {
        return this.mIsUninvited;
    }

    public final String getMLastName() {
        return this.mLastName;
    }

    public final Date getMLastSentDateTime() {
        return this.mLastSentDateTime;
    }

    public final String getMLookupId() {
        return this.mLookupId;
    }

    public final TelephoneNumber getMMobileNumber() {
        return this.mMobileNumber;
    }

    public final String getMNotes() {
        return this.mNotes;
    }

    public final String getMOrganizationId() {
        return this.mOrganizationId;
    }

    public final String getMPatientId() {
        return this.mPatientId;
    }

    public final String getMRelation() {
        return this.mRelation;
    }

    /**
     * Setters for the fields that start non-null, such as this one, reject null with an exception
     * before storing; the others store whatever they get, null included.
     */
    public final void setMAppointmentId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mAppointmentId = value;
    }

    public final void setMChangedBy(String value) {
        this.mChangedBy = value;
    }

    public final void setMChangedById(String value) {
        this.mChangedById = value;
    }

    public final void setMEmail(String value) {
        this.mEmail = value;
    }

    public final void setMFirstName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mFirstName = value;
    }

    public final void setMInvitedBy(String value) {
        this.mInvitedBy = value;
    }

    public final void setMInvitedById(String value) {
        this.mInvitedById = value;
    }

    public final void setMIsResent(Boolean value) {
        this.mIsResent = value;
    }

    public final void setMIsSystemGenerated(Boolean value) {
        this.mIsSystemGenerated = value;
    }

    public final void setMIsUninvited(Boolean value) {
        this.mIsUninvited = value;
    }

    public final void setMLastName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mLastName = value;
    }

    /**
     * Stores the given Date itself, so any later change the caller makes to it shows up here.
     */
    public final void setMLastSentDateTime(Date value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mLastSentDateTime = value;
    }

    public final void setMMobileNumber(TelephoneNumber value) {
        this.mMobileNumber = value;
    }

    public final void setMNotes(String value) {
        this.mNotes = value;
    }

    public final void setMOrganizationId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mOrganizationId = value;
    }

    public final void setMPatientId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mPatientId = value;
    }

    /**
     * Accepts any non-null string without checking it against the known relations; an unlisted one
     * fails only later, when an index method runs.
     */
    public final void setMRelation(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mRelation = value;
    }
}
