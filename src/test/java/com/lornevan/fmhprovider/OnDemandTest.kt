/*
 * Exercises the on-demand waiting room against a seeded back end. It covers the queue rows and
 * view filter, provider availability, cancelling and ending visits, messaging and inviting
 * patients, and editing a visit. Every test starts with Harness.backend, seeds consultations
 * through Visits, opens the queue with Visits.onDemandQueue, and then acts through taps, dialogs
 * and row menus. Results are checked on screen and in the back end's own records, which are read
 * through Visits.stored or the admin state helper. Some steps rotate the activity to show that a
 * screen survives the configuration change.
 */
package com.lornevan.fmhprovider

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import java.time.Instant
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OnDemandTest {

    @Test
    fun waitingRoomShowsFiltersNarrowsByViewAndRefreshes() {
        Harness.backend()
        // The tag is passed already quoted, as a JSON string.
        Visits.consultation("Nora Quill", tags = "\"Urgent\"")
        // The assignee's userId is the signed-in user's. That is what places Otto under the
        // "Assigned to" view later on.
        Visits.consultation("Otto Quill", assignee = """{"userId":"${Harness.USER_ID}","fullName":"Alex Smith","age":44,"ageInMonths":0,
            "ageInWeeks":0,"ageInDays":0,"gender":"male","typeName":"Provider"}""")
        // The waiting room still lists its patients once the device is turned, and turned back.
        val post = Harness.rotate(Harness.rotate(Visits.onDemandQueue()))
        val header = post.findViewById<TextView>(R.id.queue_details).text.toString()
        // Only the fixed part of the header string is checked, built with an empty argument, so
        // the header passes whatever count it shows.
        assertTrue(header, header.contains(post.getString(R.string.on_demand_spots_remaining, "")))

        // Harness.visit yields Nora's row view, and the assertions below read that row field by
        // field.
        val nora = Harness.visit(post, "QUILL, Nora")
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        assertTrue(text(nora, R.id.tv_lhs_info_one).contains("MRN-Quill"))
        assertEquals("Sore throat", text(nora, R.id.tv_lhs_info_two))
        assertEquals("Main Street Office", text(nora, R.id.tv_lhs_info_three))
        assertEquals("Ready", text(nora, R.id.tv_rhs_odv_status))
        // Exactly one chip is expected, from the single "Urgent" tag seeded for Nora.
        assertEquals(1, nora.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.tags_fl).childCount)
        // Two seconds of looper time let the wait-time label update before its "waiting" prefix is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(text(nora, R.id.tv_rhs_wait_time), text(nora, R.id.tv_rhs_wait_time).startsWith(post.getString(R.string.waiting)))
        // Otto's assignee is read only after both rows are on screen.
        Harness.waitFor("both Quills") { Harness.rows(post).size == 2 }
        assertEquals("Alex Smith", text(Harness.row(post, "QUILL, Otto")!!, R.id.tv_rhs_assignee))

        // The view "Assigned to Alex Smith" keeps Otto alone, and is remembered.
        val spinner = post.findViewById<Spinner>(R.id.spinner_view_options)
        // Position 2 of the spinner is the assigned-to-me view. Its id is saved as "assigned:"
        // followed by the user id, as the preference check below expects.
        spinner.setSelection(2)
        Harness.waitFor("Otto alone") { Harness.rows(post).size == 1 && Harness.row(post, "QUILL, Otto") != null }
        assertEquals("assigned:${Harness.USER_ID}",
            runBlocking { BaseApplication.preferenceStore!!.userPreferencesFlow.first().selectedViewOptionId })

        // A patient arriving later shows at the next refresh.
        Visits.consultation("Pia Quill", assignee = """{"userId":"${Harness.USER_ID}","fullName":"Alex Smith","age":44,"ageInMonths":0,
            "ageInWeeks":0,"ageInDays":0,"gender":"male","typeName":"Provider"}""")
        // Nothing is tapped here, so Pia's row must appear through the screen's own refresh.
        Harness.waitFor("Pia") { Harness.row(post, "QUILL, Pia") != null }
    }

    /** What the back end holds under this key of its state. */
    private fun state(key: String) = JsonParser.parseString(Harness.admin("state", "{}")).asJsonObject.get(key).toString()

    /**
     * A substring check: true while the JSON text of activeProviders contains the signed-in user's
     * id.
     */
    private fun active() = state("activeProviders").contains(Harness.USER_ID)

    @Test
    fun availabilityJoiningWhileInactiveCancelAndEnd() {
        Harness.backend()
        Visits.consultation("Rafe Marsh")
        Visits.consultation("Sol Marsh")
        val post = Visits.onDemandQueue()
        // Going inactive first sets up the join case. Joining while inactive must ask for
        // confirmation first.
        Harness.tap(post, R.id.inactive_radio)
        Harness.waitFor("the provider to be inactive") { !active() }

        Harness.tapVisit(post, "MARSH, Rafe", R.id.join_visit_button)
        assertEquals(post.getString(R.string.inactive_join_visit_warning), Harness.dialogMessage())
        // Confirming the warning is expected to make the provider active again at the back end.
        Harness.confirm()
        Harness.waitFor("the provider to be active") { active() }

        Harness.rowMenu(post, "MARSH, Rafe", R.id.menu_cancel_visit)
        // The cancel question must name the patient, matched here by the surname in capitals as
        // the rows list it.
        assertTrue(Harness.dialogMessage()!!.contains("MARSH"))
        Harness.confirm()
        // The wait needs Rafe gone and Sol still present. A list that emptied entirely would
        // therefore not pass as a cancel.
        Harness.waitFor("Rafe to leave the room") { Harness.row(post, "MARSH, Rafe") == null && Harness.row(post, "MARSH, Sol") != null }

        Harness.rowMenu(post, "MARSH, Sol", R.id.menu_end_visit)
        Harness.confirm()
        Harness.waitFor("Sol to leave the room") { Harness.row(post, "MARSH, Sol") == null }
    }

    @Test
    fun messagingAPatientChecksTheTextCountsAndSends() {
        Harness.backend()
        val id = Visits.consultation("Tess Lowry")
        val queue = Visits.onDemandQueue()
        Harness.visit(queue, "LOWRY, Tess")
        Harness.rowMenu(queue, "LOWRY, Tess", R.id.menu_message_patient)
        Harness.waitFor("the message screen") { queue.findViewById<View>(R.id.btn_send)?.isShown == true }
        // The message screen stays, and keeps working, once the device is turned.
        val post = Harness.rotate(queue)

        Harness.tap(post, R.id.btn_send)
        // An empty message is refused with a dialog, which must be confirmed before typing.
        assertEquals(post.getString(R.string.patient_message_empty_error), Harness.dialogMessage())
        Harness.confirm()

        // The box takes the 150 characters its counter counts, and no more.
        post.findViewById<TextView>(R.id.et_patient_message).text = "x".repeat(160)
        assertEquals(post.getString(R.string.characters_remaining, "0"), post.findViewById<TextView>(R.id.tv_characters_remaining).text)
        post.findViewById<TextView>(R.id.et_patient_message).text = "Hello"
        assertEquals(post.getString(R.string.characters_remaining, "145"), post.findViewById<TextView>(R.id.tv_characters_remaining).text)
        Harness.tap(post, R.id.btn_send)
        // The text is read back from the visit's notificationToPatient field. A JSON null there
        // counts as not yet sent.
        Harness.waitFor("the message at the back end") { Visits.stored(id).get("notificationToPatient")?.takeIf { !it.isJsonNull }?.asString == "Hello" }
        Harness.waitFor("the waiting room again") { post.findViewById<View>(R.id.et_patient_message)?.isShown != true }
    }

    /**
     * Raw JSON text of the back end's patient invites, searched below by substring.
     */
    private fun invites() = state("patientInvites")

    @Test
    fun invitingAPatientByTextOrEmailChecksTheAddress() {
        Harness.backend()
        val post = Visits.onDemandQueue()
        // Opens the invite screen and waits for its send button, so the text round and the email
        // round both start from the same state.
        fun open() {
            Harness.tap(post, R.id.invite_patient_button)
            Harness.waitFor("the invite screen") { post.findViewById<View>(R.id.btn_send)?.isShown == true }
        }
        open()
        // "555-12" is expected to fail the phone check and put its error on til_phone_number.
        post.findViewById<TextView>(R.id.et_phone_number).text = "555-12"
        Harness.tap(post, R.id.btn_send)
        assertEquals(post.getString(R.string.must_enter_valid_phone), Harness.error(post, R.id.til_phone_number))
        // The accepted number is then looked for in the back end exactly as typed, punctuation
        // included.
        post.findViewById<TextView>(R.id.et_phone_number).text = "(555) 201-7788"
        Harness.tap(post, R.id.btn_send)
        Harness.waitFor("the text invite") { invites().contains("(555) 201-7788") }
        Harness.waitFor("the waiting room again") { post.findViewById<View>(R.id.et_phone_number)?.isShown != true }

        open()
        // email_button switches the invite to email before the address is typed.
        Harness.tap(post, R.id.email_button)
        post.findViewById<TextView>(R.id.et_email_address).text = "tess.lowry"
        Harness.tap(post, R.id.btn_send)
        assertEquals(post.getString(R.string.must_enter_valid_email), Harness.error(post, R.id.til_email_address))
        post.findViewById<TextView>(R.id.et_email_address).text = "tess.lowry@example.com"
        Harness.tap(post, R.id.btn_send)
        Harness.waitFor("the email invite") { invites().contains("tess.lowry@example.com") }
    }

    /**
     * Reads the tv_currentSelection label inside a selection field, which is how each picked value
     * is shown.
     */
    private fun selection(post: PostLoginActivity, field: Int) =
        post.findViewById<View>(field).findViewById<TextView>(R.id.tv_currentSelection).text.toString()

    @Test
    fun editingAVisitPicksEachFieldAndSaves() {
        Harness.backend()
        val id = Visits.consultation("Uma Vance", tags = "\"Follow-up\"")
        val post = Visits.onDemandQueue()
        Harness.tapVisit(post, "VANCE, Uma")
        // Tapping the row opens the visit. Waiting for the reason text makes sure the visit's data
        // has loaded before any field is touched.
        Harness.waitFor("the visit") { post.findViewById<TextView>(R.id.tv_reason_for_visit)?.text == "Sore throat" }
        assertTrue(post.findViewById<View>(R.id.tv_timeline).isShown)

        Harness.tap(post, R.id.stv_location)
        Harness.pick(post, "Harbor Office")
        Harness.waitFor("the location") { selection(post, R.id.stv_location) == "Harbor Office" }
        Harness.tap(post, R.id.stv_assignee)
        Harness.pick(post, "Jordan Doe")
        Harness.waitFor("the assignee") { selection(post, R.id.stv_assignee) == "Jordan Doe" }
        Harness.tap(post, R.id.stv_status)
        Harness.pick(post, "Ready for provider")
        // The status is read from the field's own text, not from a tv_currentSelection child like
        // the other fields.
        Harness.waitFor("the status") { post.findViewById<TextView>(R.id.stv_status)?.text == "Ready for provider" }

        // The providers come two to a page; the last one is on the second page.
        Harness.tap(post, R.id.stv_provider)
        // This is a lambda, so every call looks the list up again as pages load.
        val list = { post.findViewById<RecyclerView>(R.id.rv_items) }
        // Searches only the rows currently attached to the list, so it returns null until the
        // named provider has loaded.
        fun provider(name: String) = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_item).text == name } }
        // Waiting for this name is therefore waiting for the second page.
        Harness.waitFor("the second page") { provider("Nina Lopez-Grant") != null }
        Harness.tap(provider("Nina Lopez-Grant")!!)
        Harness.waitFor("the provider") { selection(post, R.id.stv_provider) == "Nina Lopez-Grant" }

        // Tags: one chosen from the office's list, and the existing one tapped away.
        Harness.tap(post, R.id.iv_select_tags)
        val tags = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks position 2, the third entry in the tag dialog's list, passing 2 as its id as
        // well.
        tags.listView.performItemClick(tags.listView.getChildAt(2), 2, 2)
        Harness.confirm()
        val chips = post.findViewById<RecyclerView>(R.id.rv_tags)
        // The seeded Follow-up tag plus the new one make two chips.
        Harness.waitFor("two tags") { chips.childCount == 2 }
        // Tapping the first chip removes it. By the saved tags checked below, that leaves
        // Interpreter as the only tag.
        Harness.tap(chips.getChildAt(0))
        Harness.waitFor("one tag") { chips.childCount == 1 }

        Harness.tap(post, R.id.btn_save)
        Harness.waitFor("the waiting room again") { post.findViewById<View>(R.id.btn_save)?.isShown != true }
        // Visits.stored reads the visit as the back end holds it. Each field checked below
        // therefore shows that the save reached the server.
        val saved = Visits.stored(id)
        assertEquals("loc-harbor", saved.getAsJsonObject("location").get("id").asString)
        assertEquals("Jordan Doe", saved.getAsJsonObject("provider").get("fullName").asString)
        // The picked label "Ready for provider" is stored as the code readyForProvider.
        assertEquals("readyForProvider", saved.get("workflowStatus").asString)
        assertEquals("Nina Lopez-Grant", saved.getAsJsonObject("healthRecordProvider").get("fullName").asString)
        assertEquals("[\"Interpreter\"]", saved.get("tags").toString())
        Harness.visit(post, "VANCE, Uma")
        // Back in the waiting room, Uma's row must show the new assignee.
        Harness.waitFor("the row's new assignee") { Harness.row(post, "VANCE, Uma")?.findViewById<TextView>(R.id.tv_rhs_assignee)?.text == "Jordan Doe" }
    }
}
