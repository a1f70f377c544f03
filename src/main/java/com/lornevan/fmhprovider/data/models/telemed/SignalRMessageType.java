/*
 * Names the SignalR message types used by the telemedicine code as String constants on a
 * source-only annotation, with Companion repeating every value so both access paths give the same
 * text.
 */
package com.lornevan.fmhprovider.data.models.telemed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignalRMessageType {

    /**
     * Two join and leave pairs are defined, one for the video session and one for the
     * scheduled-visits dashboard; the other five names stand alone.
     */
    String JOIN_VIDEO_SESSION = "JoinVideoSession";
    String LEAVE_VIDEO_SESSION = "LeaveVideoSession";
    String APPOINTMENT_UPDATED = "AppointmentUpdated";
    String PARTICIPANTS_UPDATED = "ParticipantsUpdated";
    String JOIN_WAITING_ROOM = "JoinWaitingRoom";
    String USER_ADMITTED = "UserAdmitted";
    String USER_EXPELLED = "UserExpelled";
    String JOIN_DASHBOARD_SCHEDULED_VISITS = "JoinDashboardScheduledVisits";
    String LEAVE_DASHBOARD_SCHEDULED_VISITS = "LeaveDashboardScheduledVisits";
    Companion Companion = SignalRMessageType.Companion.INSTANCE;

    /**
     * These values must match the interface constants above, one for one.
     */
    public static final class Companion {
        public static final String JOIN_VIDEO_SESSION = "JoinVideoSession";
        public static final String LEAVE_VIDEO_SESSION = "LeaveVideoSession";
        public static final String APPOINTMENT_UPDATED = "AppointmentUpdated";
        public static final String PARTICIPANTS_UPDATED = "ParticipantsUpdated";
        public static final String JOIN_WAITING_ROOM = "JoinWaitingRoom";
        public static final String USER_ADMITTED = "UserAdmitted";
        public static final String USER_EXPELLED = "UserExpelled";
        public static final String JOIN_DASHBOARD_SCHEDULED_VISITS = "JoinDashboardScheduledVisits";
        public static final String LEAVE_DASHBOARD_SCHEDULED_VISITS = "LeaveDashboardScheduledVisits";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
