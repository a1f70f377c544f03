/*
 * Drives the scheduled-visit screens of PostLoginActivity end to end under Robolectric: the day's
 * queue, its row menus and date picker, the visit details with their waiting room and
 * participants, and the invite form. Each test first calls Harness.backend(), seeds appointments
 * through Visits and opens the queue. After that it acts only through views, menus and dialogs,
 * and polls with Harness.waitFor because results land only after the main looper runs. The
 * picker's month views and the text field's dropdown are reached by reflection on private platform
 * members. participantMenu always acts on a list's first row, so it is used only where the wanted
 * entry is first.
 */
package com.lornevan.fmhprovider

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.children
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.ZoneId
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ScheduledTest {

    @Test
    fun queueShowsTheDaysVisitsFiltersAndEndsOne() {
        Harness.backend()
        Visits.appointment("Maria Lopez")
        Visits.appointment("Sam Okafor")
        Visits.appointment("Cher ")
        // The queue still lists the day's visits once the device is turned.
        val post = Harness.rotate(Visits.scheduledQueue())
        // Rows are labelled with the last name in capitals, a comma, then the first name, and the
        // row's first info line must carry the patient's record number.
        assertTrue(Harness.visit(post, "LOPEZ, Maria").findViewById<TextView>(R.id.tv_lhs_info_one).text.contains("MRN-Lopez"))
        // A patient with no last name shows under the first alone.
        Harness.visit(post, "Cher")
        Harness.visit(post, "OKAFOR, Sam")
        // The queue has to settle on a single listed row, which the test calls the filter, before
        // any row menu is opened.
        Harness.waitFor("the filter") { Harness.rows(post).size == 1 }

        // Fires the row's end-visit menu item; waiting for the dialog to show keeps confirm() from
        // running before the question exists.
        Harness.rowMenu(post, "OKAFOR, Sam", R.id.end_visit)
        Harness.waitFor("the end-visit question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Harness.confirm()
        // Ending shows as the row's ended-time view becoming visible; the safe calls let the poll
        // continue while the row is absent or rebinding.
        Harness.waitFor("the visit to end") { Harness.row(post, "OKAFOR, Sam")?.findViewById<View>(R.id.tv_ended_time)?.isShown == true }

        // Another day, picked as a person does: the next month's first day in the picker, then OK.
        val day = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        // Seeded before the picker opens, so the visit exists by the time the queue reloads for
        // the new day.
        Visits.appointment("Tia Brooks", day = day)
        Harness.tap(post, R.id.tv_date)
        // The date view opens a DatePickerDialog, which is then the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        tapDay(picker, day)
        val ok = picker.getButton(DialogInterface.BUTTON_POSITIVE)
        // The OK label's colour must differ from plain white.
        assertNotEquals("OK drawn white on the white dialog", Color.WHITE, ok.currentTextColor)
        Harness.tap(ok)
        // The queue now shows the picked day, whose only seeded visit is the one added above.
        Harness.visit(post, "BROOKS, Tia")
    }

    /** Turns the open picker to the next month with its arrow and touches the day's cell there. */
    private fun tapDay(picker: DatePickerDialog, day: LocalDate) {
        // The decor view is used so every position below is relative to the dialog's window, the
        // same frame that dispatchTouchEvent on it expects.
        val window = picker.window!!.decorView
        // Presses the platform's "next" arrow exactly once, so the target day must fall in the
        // month after the one the picker opened on.
        Harness.tap(window.findViewById<View>(window.resources.getIdentifier("next", "id", "android")))
        // Flattens a view tree depth first, starting with the view itself.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        var month: View? = null
        val at = IntArray(2)
        Harness.waitFor("the next month in view") {
            // The pager turns its page as frames are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Each poll advances the clock by 50 ms and draws the whole window into a throwaway
            // bitmap, which lets the pager's page turn progress.
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            // The pager also holds the neighbouring pages. Only a month view lying fully inside
            // the window's width, whose private zero-based mMonth equals the target, qualifies.
            // For June, monthValue is 6, so mMonth must be 5. getLocationInWindow leaves the
            // match's offset in at, which the touch reuses.
            month = views(window).firstOrNull { view ->
                view.javaClass.simpleName == "SimpleMonthView" && view.getLocationInWindow(at).let { at[0] >= 0 && at[0] + view.width <= window.width }
                    && view.javaClass.getDeclaredField("mMonth").apply { isAccessible = true }.getInt(view) == day.monthValue - 1
            }
            month != null
        }
        // The private getBoundsForDay fills the Rect with the day cell's bounds in the month
        // view's own coordinates.
        val cell = Rect().also {
            month!!.javaClass.getDeclaredMethod("getBoundsForDay", Int::class.java, Rect::class.java)
                .apply { isAccessible = true }.invoke(month, day.dayOfMonth, it)
        }
        // Down and up share one timestamp, so they form a plain tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Adds the month view's window offset to the cell centre. A month at (40, 300) with a
            // cell centred at (120.5, 88) gets touched at (160.5, 388).
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + cell.exactCenterX(), at[1] + cell.exactCenterY(), 0))
        }
        // Idling runs the click handlers before the picker's date is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(day.dayOfMonth, picker.datePicker.dayOfMonth)
    }

    @Test
    fun rowsScrolledIntoReuseShowTheirOwnCheckInAndInviteCount() {
        Harness.backend()
        // Invite JSON attached only to the second five visits.
        val invite = """{"lookupId":"inv-r","firstName":"Jo","lastName":"Recy","email":"jo@example.com","relation":"FamilyMember",
            "lastSentDateTime":"2026-01-01T10:00:00Z","isResent":false,"isUninvited":false,"isSystemGenerated":false}"""
        // Five visits with the default status and no invites.
        for (first in listOf("Aa", "Ab", "Ac", "Ad", "Ae")) Visits.appointment("$first Recy")
        // Five more with status "new" and one invite each; these are the rows checked after reuse.
        for (first in listOf("Wa", "Wb", "Wc", "Wd", "We")) Visits.appointment("$first Recy", status = "new", invites = invite)
        val post = Visits.scheduledQueue()
        Harness.visit(post, "RECY, Aa")
        // All ten must be in the adapter before scrolling starts, or the loop could stop on a
        // partial list.
        Harness.waitFor("all ten") { post.findViewById<RecyclerView>(R.id.queue_item_list).adapter!!.itemCount == 10 }
        val list = post.findViewById<RecyclerView>(R.id.queue_item_list)
        // Scrolled as a finger would, so the rows that leave the top are reused at the bottom.
        while (Harness.row(post, "RECY, We") == null) {
            list.scrollBy(0, 100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The rows of visits checked in with no invites now show visits that have neither.
        for (row in Harness.rows(post).filter { it.findViewById<TextView>(R.id.tv_lhs_patient_name).text.startsWith("RECY, W") }) {
            // A reused row must show an empty wait time rather than text left over from the visit
            // it showed before.
            assertEquals("", row.findViewById<TextView>(R.id.tv_rhs_wait_time).text.toString())
            // The status text must be back to the default text colour, not a colour carried over
            // from an earlier binding.
            assertEquals(post.getColor(R.color.text_color), row.findViewById<TextView>(R.id.tv_rhs_odv_status).currentTextColor)
        }
    }

    /**
     * Opens the overflow menu of child 0 of the given list and fires the item by id on the latest
     * popup menu.
     */
    private fun participantMenu(post: PostLoginActivity, list: Int, item: Int) {
        Harness.tap { post.findViewById<RecyclerView>(list).getChildAt(0).findViewById<View>(R.id.iv_menu) }
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    @Test
    fun visitDetailsAdmitThenExpelAParticipant() {
        Harness.backend()
        val id = Visits.appointment("Ana Perez", status = "inProgress")
        // A family member added through the admin path must appear in the waiting room.
        Harness.admin("appointments/$id/participants", """{"userId":"u-lee","firstName":"Lee","lastName":"Chen","relationship":"FamilyMember"}""")
        val queue = Visits.scheduledQueue()
        Harness.tapVisit(queue, "PEREZ, Ana")
        // The details stay on screen, and keep working, once the device is turned.
        val post = Harness.rotate(queue)
        // Polls the activity returned by rotate, not the one from before the turn.
        Harness.waitFor("the waiting room") { Harness.names(post, R.id.rv_waiting_room) == listOf("Lee Chen") }
        assertTrue(Harness.names(post, R.id.rv_In_visit).isEmpty())

        // Admitting has to move the participant across, so both lists are checked in the same
        // poll.
        participantMenu(post, R.id.rv_waiting_room, R.id.admit_button)
        Harness.waitFor("Lee in the visit") { Harness.names(post, R.id.rv_In_visit) == listOf("Lee Chen") && Harness.names(post, R.id.rv_waiting_room).isEmpty() }

        participantMenu(post, R.id.rv_In_visit, R.id.expel_button)
        Harness.waitFor("the expel question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Harness.confirm()
        Harness.waitFor("Lee gone") { Harness.names(post, R.id.rv_In_visit).isEmpty() }
    }

    @Test
    fun invitesAreCheckedAddedEditedAndWithdrawn() {
        Harness.backend()
        Visits.appointment("Ivy Nguyen", status = "inProgress")
        val post = Visits.scheduledQueue()
        Harness.tapVisit(post, "NGUYEN, Ivy")
        // The details must be loaded before the add-invite link is tapped.
        Harness.waitFor("the details") { post.findViewById<TextView>(R.id.tv_appt_details)?.text?.isNotEmpty() == true }
        Harness.tap(post, R.id.tv_add_invite)
        Harness.waitFor("the invite screen") { post.findViewById<View>(R.id.btn_send)?.isShown == true }

        // Send with every field empty must flag both the first name and the email-or-phone field.
        Harness.tap(post, R.id.btn_send)
        assertEquals(post.getString(R.string.error_first_name_required), Harness.error(post, R.id.til_invitee_first_name))
        assertEquals(post.getString(R.string.error_email_phone_required), Harness.error(post, R.id.til_email))

        post.findViewById<TextView>(R.id.et_invitee_first_name).text = "Lee"
        post.findViewById<TextView>(R.id.et_invitee_last_name).text = "Chen"
        // An address with no domain part passes the required check but must fail as invalid once
        // the names are filled.
        post.findViewById<TextView>(R.id.et_email).text = "lee.chen"
        // The relationship is picked from its list, not typed.
        val relationship = post.findViewById<AutoCompleteTextView>(R.id.tv_relationship)
        // A null key listener means typing cannot change the field.
        assertNull(relationship.keyListener)
        // The end icon of the relationship layout opens the dropdown.
        Harness.tap(post.findViewById<View>(R.id.til_relationship).findViewById<View>(com.google.android.material.R.id.text_input_end_icon))
        // Reads the private popup of the AutoCompleteTextView to click one of its entries
        // directly.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(relationship) as ListPopupWindow
        // More than one child must be shown so that position 1 exists.
        Harness.waitFor("the relationship list") { (popup.listView?.childCount ?: 0) > 1 }
        popup.performItemClick(1)
        // The field takes the second string of the relationship array.
        assertEquals(post.resources.getStringArray(R.array.svv_invite_relationship_type)[1], relationship.text.toString())
        Harness.tap(post, R.id.btn_send)
        assertEquals(post.getString(R.string.must_enter_valid_email), Harness.error(post, R.id.til_email))

        // A name erased after a rejected Send is rejected in turn, not saved under the old name.
        post.findViewById<TextView>(R.id.et_invitee_last_name).text = ""
        post.findViewById<TextView>(R.id.et_email).text = "lee.chen@example.com"
        Harness.tap(post, R.id.btn_send)
        assertEquals(post.getString(R.string.error_last_name_required), Harness.error(post, R.id.til_invitee_last_name))
        // Gives any work set off by the tap a second of real time, then idles so anything it
        // posted back runs before the form is checked.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The form still being on screen means the rejected Send saved nothing.
        assertTrue(post.findViewById<View>(R.id.btn_send)?.isShown == true)
        post.findViewById<TextView>(R.id.et_invitee_last_name).text = "Chen"

        Harness.tap(post, R.id.btn_send)
        Harness.waitFor("the invite in the details") { Harness.names(post, R.id.rv_invited) == listOf("Lee Chen") }

        // Editing must reopen the form filled with the saved invite.
        participantMenu(post, R.id.rv_invited, R.id.menu_edit)
        Harness.waitFor("the filled-in invite") { post.findViewById<TextView>(R.id.et_invitee_first_name)?.text?.toString() == "Lee" }
        assertEquals("lee.chen@example.com", post.findViewById<TextView>(R.id.et_email).text.toString())
        post.findViewById<TextView>(R.id.et_invitee_first_name).text = "Leo"
        Harness.tap(post, R.id.btn_send)
        Harness.waitFor("the edited invite") { Harness.names(post, R.id.rv_invited) == listOf("Leo Chen") }

        participantMenu(post, R.id.rv_invited, R.id.menu_uninvite)
        Harness.waitFor("the uninvite question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Harness.confirm()
        // The empty-list placeholder shows once the last invite is withdrawn.
        Harness.waitFor("no invites") { post.findViewById<View>(R.id.tv_none_invited).isShown }
    }

    @Test
    fun savingAnInviteWithdrawnMeanwhileShowsTheError() {
        Harness.backend()
        // The seeded invite's lookupId, inv-1, is the one deleted directly below.
        val id = Visits.appointment("Omar Haddad", status = "inProgress", invites = """{"lookupId":"inv-1","firstName":"Lee","lastName":"Chen",
            "email":"lee.chen@example.com","relation":"FamilyMember","lastSentDateTime":"2026-01-01T10:00:00Z","isResent":false,
            "isUninvited":false,"isSystemGenerated":false}""")
        val post = Visits.scheduledQueue()
        Harness.tapVisit(post, "HADDAD, Omar")
        Harness.waitFor("the invite") { Harness.names(post, R.id.rv_invited) == listOf("Lee Chen") }
        participantMenu(post, R.id.rv_invited, R.id.menu_edit)
        Harness.waitFor("the filled-in invite") { post.findViewById<TextView>(R.id.et_invitee_first_name)?.text?.toString() == "Lee" }

        // Withdrawn elsewhere while the screen is open.
        Harness.telemed("organization/org-riverside-north/consultation/appointment/$id/appointmentinvite/inv-1", delete = true)
        // Saving the withdrawn invite must end in the saving-invite error dialog.
        Harness.tap(post, R.id.btn_send)
        Harness.waitFor("the error dialog") {
            Harness.dialogMessage() == post.getString(R.string.saving_invite_error)
        }
    }
}
