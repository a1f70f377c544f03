/*
 * Seeds visits into the back end through Harness.admin and opens the app's queues where they
 * appear. consultation and appointment each build one JSON body by string templates. That body
 * holds the patient's split name, the attachment list and bytes from attachments, and a fresh UUID
 * that is returned so a test can find the visit later, for example through stored. onDemandQueue
 * and scheduledQueue each start from Harness.webSignIn, wait for the post-login menu, tap into a
 * queue and block until it has loaded. scheduledQueue also switches the provider and waits until
 * the choice is saved in the preference store.
 */
package com.lornevan.fmhprovider

import android.view.View
import android.widget.TextView
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/** Visits seeded at the back end, as patients would make them, and the queues that show them. */
object Visits {
    /**
     * Base64 text served as the bytes of every attachment, keyed in attachmentBytes by the
     * attachment's id, such as att-0.
     */
    private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4IScHRwzEcQCxYxBBO0tjggAAAABJRU5ErkJggg=="

    /** The attachments of a visit, each a small image: their list and the bytes the back end serves. */
    private fun attachments(names: List<String>) = names.indices.joinToString(",") {
        """{"contentType":"image/png","length":83,"attachmentId":"att-$it","attachmentType":"media","name":"${names[it]}","typeName":"attachment"}"""
    } to names.indices.joinToString(",") { "\"att-$it\":\"$PNG\"" }

    /** Seeds a patient who has checked in to Riverside's on-demand waiting room and returns the visit's id. */
    fun consultation(patient: String, status: String = "submitted", assignee: String = "null", tags: String = "",
                     files: List<String> = emptyList()): String {
        // A new random id on each call lets one test seed several visits without clashes and tell
        // them apart by the returned value.
        val id = UUID.randomUUID().toString()
        val (list, bytes) = attachments(files)
        // Both createdOn and patientReadyOn are set 300 seconds back, so the visit reads as having
        // waited five minutes before the test starts.
        val ready = Instant.now().minusSeconds(300)
        // Destructuring takes the first two words: "Jane Roe" gives Jane and Roe, a third word is
        // dropped, and a one-word name throws IndexOutOfBoundsException.
        val (first, last) = patient.split(" ")
        // assignee and tags are pasted in as raw JSON: assignee must be a JSON value such as null
        // or an object, and tags a comma-separated run of JSON items, empty by default so the list
        // is []. The last name also forms the MRN and the first name the email.
        Harness.admin("consultations", """{"id":"$id","waitingRoomId":"wr-1","status":"$status","checkInStatus":"completed",
            "billingStatus":"none","wasRequestedByProxy":false,"organizationId":"org-riverside-north","workflowStatus":"ready",
            "reasonForVisit":{"id":"r-1","name":"Sore throat","masterTranslationId":"t-1","showForFmhUsers":true,"showForNewPatients":true},
            "patient":{"genderIdentity":"female","medicalRecordNumber":"MRN-$last","isExternalUser":false,"age":30,"ageInMonths":360,
              "ageInWeeks":1560,"ageInDays":10950,"gender":"female","userId":"p-$id","fullName":"$patient","firstName":"$first",
              "lastName":"$last","dateOfBirth":"1996-05-06T00:00:00Z","typeName":"patient","emailAddress":"$first@example.com"},
            "provider":$assignee,"healthRecordProvider":null,"location":{"id":"loc-main","name":"Main Street Office"},"tags":[$tags],
            "createdOn":"$ready","patientReadyOn":"$ready","attachments":[$list],"attachmentBytes":{$bytes}}""")
        return id
    }

    /** Seeds an appointment with Alex Smith, today unless another day is given, and returns its id. */
    fun appointment(patient: String, status: String = "ready", invites: String = "", files: List<String> = emptyList(),
                    day: LocalDate = LocalDate.now()): String {
        val id = UUID.randomUUID().toString()
        val (list, bytes) = attachments(files)
        // Noon of the given day in the device's time zone; Instant prints as ISO-8601 in UTC, and
        // both appointment time fields get that same value.
        val at = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()
        val (first, last) = patient.split(" ")
        // Each invite object whose first key is lookupId gets this appointment's id and
        // organization put in front, so callers pass invites without them. inviteCount counts the
        // lookupId keys, so two invites give 2. A status of new leaves patientReadyOn null; any
        // other status puts the appointment time there.
        Harness.admin("appointments", """{"appointmentId":"$id","appointmentTypeName":"Follow-up","appointmentInterfaceType":"video",
            "appointmentTypeCode":"FU","appointmentTime":"$at","appointmentTimeUtc":"$at","appointmentStatus":"scheduled",
            "isPendingCancellation":false,"organizationId":"org-riverside-north","duration":"30","attachments":[$list],"attachmentBytes":{$bytes},"participants":[],
            "invites":[${invites.replace("{\"lookupId\"", "{\"appointmentId\":\"$id\",\"organizationId\":\"org-riverside-north\",\"lookupId\"")}],
            "patient":{"genderIdentity":"female","medicalRecordNumber":"MRN-$last","isExternalUser":false,"age":40,"ageInMonths":480,
              "ageInWeeks":2080,"ageInDays":14600,"gender":"female","userId":"p-$id","fullName":"$patient","firstName":"$first",
              "lastName":"$last","dateOfBirth":"1986-03-04T00:00:00Z","typeName":"patient"},
            "provider":{"age":45,"ageInMonths":540,"ageInWeeks":2340,"ageInDays":16425,"gender":"female","userId":"${Harness.USER_ID}",
              "fullName":"Alex Smith","firstName":"Alex","lastName":"Smith","dateOfBirth":"1981-01-01","typeName":"provider"},
            "virtualAppointmentSession":{"videoSessionId":"vs-$id","status":"$status","checkInStatus":"completed","inVisitCount":0,
              "waitingRoomCount":0,"inviteCount":${Regex("\"lookupId\"").findAll(invites).count()},"patientReadyOn":${if (status == "new") "null" else "\"$at\""}}}""")
        return id
    }

    /** The on-demand visit as the back end holds it, read through its own API with the app's token. */
    fun stored(id: String) = com.google.gson.JsonParser.parseString(Harness.telemed("consultation/ondemand/$id")).asJsonObject

    fun onDemandQueue(): PostLoginActivity {
        val post = Harness.next(Harness.webSignIn(), PostLoginActivity::class.java)
        // The tap waits until the on-demand entry is visible on the menu.
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.tv_on_demand)?.isShown == true }
        Harness.tap(post, R.id.tv_on_demand)
        // Text in queue_details is taken as the sign that the waiting room has loaded.
        Harness.waitFor("the waiting room") { post.findViewById<TextView>(R.id.queue_details)?.text?.isNotEmpty() == true }
        return post
    }

    /** The scheduled queue with Alex Smith's visits; the first provider by name, Jordan Doe, has none. */
    fun scheduledQueue(): PostLoginActivity {
        val post = Harness.next(Harness.webSignIn(), PostLoginActivity::class.java)
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.tv_scheduled_visits)?.isShown == true }
        Harness.tap(post, R.id.tv_scheduled_visits)
        // The list opens on the first provider by name, whose day is empty. The none-waiting
        // message therefore marks that loading finished before the provider is switched.
        Harness.waitFor("the first provider's empty day") {
            post.findViewById<TextView>(R.id.tv_result_message)?.text == post.getString(R.string.none_waiting_svv)
        }
        // Opens the provider picker and chooses Smith, Alex by the label it shows.
        Harness.tap(post, R.id.tv_provider)
        Harness.pick(post, "Smith, Alex")
        // Blocks on the first value of the preference flow until the chosen provider id equals
        // Harness.USER_ID, the provider every seeded appointment names. preferenceStore must
        // already be set, or !! throws.
        Harness.waitFor("the saved provider") {
            runBlocking { BaseApplication.preferenceStore!!.userPreferencesFlow.first().selectedAssociatedProviderId } == Harness.USER_ID
        }
        return post
    }
}
