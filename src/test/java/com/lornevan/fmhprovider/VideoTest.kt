/*
 * Tests the video-visit activity from both queues: joining, starting and ending an on-demand
 * visit, a visit cancelled elsewhere, and managing a scheduled visit's participants and invites
 * during the call. It also covers viewing attachments. Helpers join from either queue, switch
 * bottom-navigation tabs and start the video. Stored state is checked through Visits.stored and
 * appointment, which reads the appointment back as JSON from the telemed path. A second Connector
 * joins the provider's room as a guest to send a chat line. Every wait is a Harness.waitFor poll,
 * since views update asynchronously.
 */
package com.lornevan.fmhprovider

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.github.zagum.switchicon.SwitchIconView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import com.mibevo.MibevoClient.Connector.Connector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    /**
     * Fetches the appointment for this organisation from the telemed path and parses it into a
     * JsonObject.
     */
    private fun appointment(id: String) = JsonParser.parseString(
        Harness.telemed("organization/org-riverside-north/consultation/appointment/$id")).asJsonObject

    /**
     * Waits until the banner shows the patient's label, so callers get a loaded activity.
     */
    private fun joinOnDemand(patient: String): VideoSessionActivity {
        val post = Visits.onDemandQueue()
        Harness.tapVisit(post, patient, R.id.join_visit_button)
        val video = Harness.next(post, VideoSessionActivity::class.java)
        Harness.waitFor("the patient banner") { video.findViewById<TextView>(R.id.tv_patient_name).text == patient }
        return video
    }

    /**
     * Unlike joinOnDemand, this returns without waiting; callers wait for the views they need.
     */
    private fun joinScheduled(patient: String): VideoSessionActivity {
        val post = Visits.scheduledQueue()
        Harness.tapVisit(post, patient, R.id.join_visit_button)
        return Harness.next(post, VideoSessionActivity::class.java)
    }

    private fun tab(video: VideoSessionActivity, item: Int) {
        // Taps the item's view inside the bottom navigation rather than setting the selection, so
        // the tab's listener runs.
        Harness.tap(video.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(item))
    }

    private fun startVideo(video: VideoSessionActivity) {
        tab(video, R.id.vv_mibevo)
        Harness.tap(video, R.id.btn_start_visit)
        // The loading view turning INVISIBLE marks the video as started.
        Harness.waitFor("the video") { video.findViewById<View>(R.id.view_loading).visibility == View.INVISIBLE }
    }

    @Test
    fun onDemandVisitJoinsStartsAndEnds() {
        Harness.backend()
        val id = Visits.consultation("Wren Hale")
        val video = joinOnDemand("HALE, Wren")
        // Joining assigns the signed-in user as the provider on the stored consultation.
        assertEquals(Harness.USER_ID, Visits.stored(id).getAsJsonObject("provider").get("userId").asString)
        Harness.waitFor("the visit clock") { video.findViewById<TextView>(R.id.visit_timer).text.isNotEmpty() }
        // The visit opens on the summary: its tab is the one selected, and its content the one shown.
        assertEquals(R.id.vv_summary, video.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertEquals("Sore throat", video.findViewById<TextView>(R.id.tv_reason).text)
        // The reason is shown while the start button, which lives on the video tab, is not.
        assertTrue(video.findViewById<View>(R.id.tv_reason).isShown && !video.findViewById<View>(R.id.btn_start_visit).isShown)

        startVideo(video)
        // Starting the video stamps videoStartedOn on the stored consultation.
        assertTrue(Visits.stored(id).has("videoStartedOn"))
        // A turned device keeps the call and its controls.
        Harness.rotate(video)
        val mic = video.findViewById<SwitchIconView>(R.id.btn_mic)
        // Compares against the state before the tap, so the test does not assume the microphone
        // starts on.
        val wasOn = mic.isIconEnabled
        Harness.tap(mic)
        assertEquals(!wasOn, mic.isIconEnabled)
        // Leaving the app and coming back keeps the patient audible, whatever the microphone does.
        Harness.leaveAndReturn(video)
        // After leaving and returning, the speaker must not be private.
        assertFalse(video.videoSessionVM.connector!!.isSpeakerPrivate)
        patientSays(video, "Can you hear me?")

        Harness.tap(video, R.id.view_exit)
        Harness.confirm()
        val post = Harness.next(video, PostLoginActivity::class.java)
        // Exiting and confirming marks the consultation completed.
        assertEquals("completed", Visits.stored(id).get("status").asString)
        Harness.waitFor("the waiting room") { post.findViewById<View>(R.id.queue_details)?.isShown == true }
    }

    /** The patient's video app joins the provider's room and sends a line of plain chat. */
    private fun patientSays(video: VideoSessionActivity, text: String) {
        // Reads the private room field of the provider's connector so the guest can join the same
        // room.
        val room = Connector::class.java.getDeclaredField("room").apply { isAccessible = true }.get(video.videoSessionVM.connector) as String
        // Built with a null view, since only the guest's chat is needed.
        Connector(null, Connector.ConnectorViewStyle.MIBEVO_CONNECTORVIEWSTYLE_Default, 0, "", "", 0).run {
            // The callbacks are empty; joining is judged by sendChatMessage returning true in the
            // poll below.
            connectToRoomAsGuest("", "Patient", room, "pin", object : Connector.IConnect {
                override fun onSuccess() {}
                override fun onFailure(reason: Connector.ConnectorFailReason) {}
                override fun onDisconnected(reason: Connector.ConnectorDisconnectReason) {}
            })
            Harness.waitFor("the patient in the room") { sendChatMessage(text) }
            // The app reads the line as it arrives; one it cannot parse is passed over.
            shadowOf(Looper.getMainLooper()).idle()
            disconnect()
        }
    }

    @Test
    fun visitCancelledElsewhereShowsItsDialogAndLeaves() {
        Harness.backend()
        val id = Visits.consultation("Yara Bell")
        val video = joinOnDemand("BELL, Yara")
        // Deletes the on-demand consultation behind the open visit.
        Harness.telemed("consultation/ondemand/$id", delete = true)
        // The visit is polled every 15 s.
        Harness.waitFor("the visit-ended dialog", 25_000) { Harness.dialogMessage() == video.getString(R.string.visit_end_message) }
        Harness.confirm()
        Harness.next(video, PostLoginActivity::class.java)
    }

    /**
     * Finds the bound row whose name matches, taps its menu and returns the popup's menu. first
     * throws if no bound row carries that name.
     */
    private fun menu(video: VideoSessionActivity, list: Int, name: String) =
        Harness.tap {
            video.findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                .first { it.findViewById<TextView>(R.id.tv_name).text == name }.findViewById<View>(R.id.iv_menu)
        }.let { ShadowPopupMenu.getLatestPopupMenu().menu }

    @Test
    fun scheduledVisitParticipantsAreAdmittedExpelledAndInvitesEdited() {
        Harness.backend()
        val id = Visits.appointment("Zoe Park", invites = """{"lookupId":"inv-z","firstName":"Kim","lastName":"Park",
            "email":"kim.park@example.com","relation":"FamilyMember","lastSentDateTime":"2026-01-01T10:00:00Z","isResent":false,
            "isUninvited":false,"isSystemGenerated":false}""")
        Harness.admin("appointments/$id/participants", """{"userId":"u-ray","firstName":"Ray","lastName":"Park","relationship":"FamilyMember"}""")
        val video = joinScheduled("PARK, Zoe")
        Harness.waitFor("the appointment line") { video.findViewById<TextView>(R.id.patient_appt_description).text.contains("Follow-up") }
        val nav = video.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The participants tab carries a badge of 1 for the one participant waiting.
        assertEquals(1, nav.getBadge(R.id.vv_participants)?.number)

        tab(video, R.id.vv_participants)
        Harness.waitFor("Ray waiting") { Harness.names(video, R.id.rv_waiting_room) == listOf("Ray Park") }
        Harness.waitFor("Kim invited") { Harness.names(video, R.id.rv_invited) == listOf("Kim Park") }
        assertTrue(video.findViewById<RecyclerView>(R.id.rv_invited).getChildAt(0).findViewById<TextView>(R.id.tv_email)
            .let { it.isShown && it.text == "kim.park@example.com" })
        // Nobody is admitted before the video starts.
        assertFalse(menu(video, R.id.rv_waiting_room, "Ray Park").findItem(R.id.admit_button).isVisible)

        startVideo(video)
        // Starting the video sets the appointment session's status to inProgress.
        assertEquals("inProgress", appointment(id).getAsJsonObject("virtualAppointmentSession").get("status").asString)
        tab(video, R.id.vv_participants)
        // The admit item's visibility is polled, since it changes only after the started visit
        // reaches the list.
        Harness.waitFor("the started visit") { menu(video, R.id.rv_waiting_room, "Ray Park").findItem(R.id.admit_button).isVisible }
        menu(video, R.id.rv_waiting_room, "Ray Park").performIdentifierAction(R.id.admit_button, 0)
        Harness.waitFor("Ray in the visit") { "Ray Park" in Harness.names(video, R.id.rv_participants) && Harness.names(video, R.id.rv_waiting_room).isEmpty() }
        // With nobody waiting, the badge is removed.
        assertNull(nav.getBadge(R.id.vv_participants))

        // A participant checking in is pushed through the hub, before the next 15 s poll.
        Harness.admin("appointments/$id/participants", """{"userId":"u-sue","firstName":"Sue","lastName":"Park","relationship":"FamilyMember"}""")
        // The 8 s limit is under the 15 s poll interval, so only a pushed update can pass it.
        Harness.waitFor("Sue waiting", 8_000) { Harness.names(video, R.id.rv_waiting_room) == listOf("Sue Park") }

        menu(video, R.id.rv_participants, "Ray Park").performIdentifierAction(R.id.expel_button, 0)
        Harness.confirm()
        Harness.waitFor("Ray gone") { "Ray Park" !in Harness.names(video, R.id.rv_participants) }

        menu(video, R.id.rv_invited, "Kim Park").performIdentifierAction(R.id.menu_edit, 0)
        Harness.waitFor("the invite") { video.findViewById<TextView>(R.id.et_invitee_first_name)?.isShown == true }
        // The constraint layout is hidden while the invite form is open.
        assertFalse(video.findViewById<View>(R.id.constraint_layout).isShown)
        video.findViewById<TextView>(R.id.et_invitee_first_name).text = "Kit"
        Harness.tap(video, R.id.btn_send)
        Harness.waitFor("the edited invite") { Harness.names(video, R.id.rv_invited) == listOf("Kit Park") }
        // Sending removes the form's fragment, tagged "invite".
        assertTrue(video.supportFragmentManager.findFragmentByTag("invite") == null)

        menu(video, R.id.rv_invited, "Kit Park").performIdentifierAction(R.id.menu_uninvite, 0)
        Harness.confirm()
        Harness.waitFor("no invites") { Harness.names(video, R.id.rv_invited).isEmpty() }

        tab(video, R.id.vv_mibevo)
        // Leave, unlike exit, takes the provider back to the main screen.
        Harness.tap(video, R.id.ll_leave)
        Harness.next(video, PostLoginActivity::class.java)
        // Leaving keeps the session status at inProgress.
        assertEquals("inProgress", appointment(id).getAsJsonObject("virtualAppointmentSession").get("status").asString)
    }

    /**
     * Drags right to left from x 300 to 50 at y 100 over 40 ms, as down, move and up events
     * sharing one down time.
     */
    private fun swipe(view: View) {
        val t = SystemClock.uptimeMillis()
        for ((dt, action, x) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, 300f), Triple(20L, MotionEvent.ACTION_MOVE, 200f),
            Triple(40L, MotionEvent.ACTION_UP, 50f))) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, 100f, 0))
        }
    }

    /**
     * Null when the attachments toolbar has no title.
     */
    private fun title(video: VideoSessionActivity) =
        video.findViewById<View>(R.id.vv_view_attachments).findViewById<Toolbar>(R.id.toolbar).title?.toString()

    @Test
    fun onDemandAttachmentsOpenSwipeAndGoBack() {
        Harness.backend()
        Visits.consultation("Abe Cole", files = listOf("rash-front.png", "rash-back.png"))
        val video = joinOnDemand("COLE, Abe")
        Harness.waitFor("the attachments tab") { video.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.vv_attachments).isVisible }
        tab(video, R.id.vv_attachments)
        val list = video.findViewById<RecyclerView>(R.id.rv_mibevo_attachments)
        Harness.waitFor("the list") { list.childCount == 2 }
        Harness.tap { list.getChildAt(0) }
        val photo = video.findViewById<View>(R.id.photoview)
        Harness.waitFor("the first image") { photo.isShown }
        assertEquals("rash-front.png", title(video))
        swipe(photo)
        Harness.waitFor("the second image") { photo.isShown && title(video) == "rash-back.png" }
        val bar = video.findViewById<View>(R.id.vv_view_attachments).findViewById<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }.let { Harness.tap(it) }
        Harness.waitFor("the list again") { list.isShown && !photo.isShown }
    }

    @Test
    fun scheduledSingleAttachmentShowsItsImage() {
        Harness.backend()
        // A single attachment, so the image view opens directly without a list.
        Visits.appointment("Bea Cole", files = listOf("insurance-card.png"))
        val video = joinScheduled("COLE, Bea")
        Harness.waitFor("the attachments tab") { video.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.vv_attachments).isVisible }
        tab(video, R.id.vv_attachments)
        Harness.waitFor("the image") { video.findViewById<View>(R.id.photoview).isShown }
        assertEquals("insurance-card.png", title(video))
    }
}
