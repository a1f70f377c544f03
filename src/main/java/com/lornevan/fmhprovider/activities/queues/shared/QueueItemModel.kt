/*
 * Binds one telemedicine queue entry into a RecyclerView row through FastAdapter and picks a
 * scheduled-visit or on-demand-visit view holder from the item's visit type. getViewHolder creates
 * the holder. bindView fills it through the holder's four-argument setupView, which chains to the
 * base ItemViewHolder setup for the shared fields and the join button, and then sets up the wait
 * timer. For on-demand items, a TimerRunnable posted on the shared Handler drives the wait-time
 * label, and unbindView turns off its updating and removes its callback. Both holders inflate one
 * shared layout and hide the views they don't use. Rows are reused, so every bind resets
 * visibility, colors, listeners and tags.
 */
package com.lornevan.fmhprovider.activities.queues.shared

import android.content.res.Resources
import android.os.Handler
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.queues.on_demand.TagView
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.utility.TimerRunnable
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt.hide
import com.lornevan.fmhprovider.utility.extensions.hourMinSecTimeDiffFrom
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt.setOrHide
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt.show
import com.lornevan.fmhprovider.utility.extensions.timeWithNoTimeZone
import com.lornevan.fmhprovider.data.models.internal.QueueType
import com.mikepenz.fastadapter.items.ModelAbstractItem
import java.util.Calendar

/**
 * Wraps a QueueItem for FastAdapter. joinClickListener is called with the item from the join
 * button, and optionsClickListener gets a menu title or action string together with the item.
 */
class QueueItemModel(
    private val item: QueueItem,
    private val handler: Handler,
    private val resources: Resources,
    private val joinClickListener: (QueueItem) -> Unit,
    private val optionsClickListener: (String, QueueItem) -> Unit,
    ) : ModelAbstractItem<QueueItem, QueueItemModel.ItemViewHolder>(item) {

    // 0: scheduled queue, 1: on-demand queue
    private val queueType = item.visitType

    /**
     * getViewHolder builds the holder class that matches queueType, and this cast relies on that;
     * any non-on-demand type is treated as a scheduled holder here. The four-argument setupView
     * overload is the one called, so the options menu, row click and tags are wired on each bind.
     */
    override fun bindView(holder: ItemViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        when(queueType){
            QueueType.ON_DEMAND ->
                (holder as OnDemandItemViewHolder).setupView(resources, model, joinClickListener, optionsClickListener)
            else ->
                (holder as ScheduledItemViewHolder).setupView(resources, model, joinClickListener, optionsClickListener)
        }
        setupWaitTimer(holder)
    }
    /**
     * Base row holder for the fields and the join button that both queue types share; subclasses
     * supply the type-specific text views and the list of views to hide.
     */
    abstract class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val patientName: TextView = view.findViewById(R.id.tv_lhs_patient_name)
        private val dobAgeGender: TextView = view.findViewById(R.id.tv_lhs_dob_gender)
        abstract val mrnDisplay: TextView
        abstract val appointmentInfo: TextView
        /**
         * Must be overridden as a getter, not a stored value, because the base init block reads it
         * while the subclass's backing fields are still unassigned.
         */
        abstract val unusedResources: List<Int>

        private fun hideUnused() {
            for (it in unusedResources) {
                hide(view.findViewById(it))
            }
        }

        /**
         * Runs during base construction, before joinVisitButton and waitTime are assigned, so
         * hideUnused may only use view and unusedResources.
         */
        init { hideUnused() }

        private val joinVisitButton: Button = view.findViewById(R.id.join_visit_button)
        val waitTime: TextView = view.findViewById(R.id.tv_rhs_wait_time)

        /**
         * indexOfJoinVisitButtonString must fall inside the join_button_values array, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        open fun setupResources(resources: Resources, item: QueueItem){
            joinVisitButton.text = resources
                .getStringArray(R.array.join_button_values)[item.indexOfJoinVisitButtonString]
        }

        /**
         * Each text field goes through setOrHide, so one call both fills the row and hides the
         * fields this item lacks; the subclass's setupResources then runs through virtual
         * dispatch.
         */
        open fun setupView(resources: Resources, item: QueueItem, button: (QueueItem) -> Unit) {
            setOrHide(patientName, item.patientName)
            setOrHide(dobAgeGender, item.dobAgeGender)
            setOrHide(mrnDisplay, item.mrnDisplay)
            setOrHide(appointmentInfo, item.appointmentInfo)
            setupResources(resources, item)

            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than the one it showed before.
            joinVisitButton.setOnClickListener {
                button(item)
            }
        }
    }

    /**
     * Reassigned on every bindView; unbindView reads it, so it only works after at least one bind.
     */
    private lateinit var timerRunnable: TimerRunnable

    /**
     * Only on-demand rows start the timer; scheduled rows show a check-in time set in their own
     * setupResources instead.
     */
    private fun setupWaitTimer(holder: ItemViewHolder) {
        timerRunnable = TimerRunnable(handler, holder.waitTime)
        with(timerRunnable) {
            setUpdating(false)
        }
        handler.removeCallbacks(timerRunnable)

        val waitString = resources.getString(R.string.waiting)

        val waitLabelUpdater = {
            var timeText: String?
            val item = model.getItem<VirtualAppointment>()
            var patientReadyTime = item.virtualAppointmentSession.patientReadyOn
            val endVisitTime = item.virtualAppointmentSession.endedOn

            when {
                !(patientReadyTime == null
                    || endVisitTime != null) -> {
                    val invitedTime = item.virtualAppointmentSession.startedOn
                        ?: Calendar.getInstance().time
                    timeText = invitedTime.hourMinSecTimeDiffFrom(patientReadyTime!!)
                    holder.waitTime.text = "${resources.getString(R.string.waiting)} $timeText"

                }
                else -> hide(holder.waitTime)
            }
        }

        // Picks the timer start: the visit start time wins over the patient's check-in time, and
        // only the check-in case gets the waiting prefix. With neither time, the label is static:
        // plain "waiting" text when workflowStatus is "ready", hidden otherwise.
        fun updateWaitTimer() {
            val patientCheckinTime = model.patientReadyTime
            val visitStartTime = model.visitStartedTime

            // Returning here means no runnable is posted, so the label does not tick.
            if (patientCheckinTime == null && visitStartTime == null) {
                if (model.workflowStatus != "ready") {
                    hide(holder.waitTime)
                }
                else {
                    show(holder.waitTime)
                    holder.waitTime.text = waitString
                }
                return
            }

            when {
                visitStartTime != null -> timerRunnable.setStartDate(visitStartTime)
                patientCheckinTime != null -> {
                    timerRunnable.setStartDate(patientCheckinTime)
                    timerRunnable.setPrefixText(waitString)
                }
                else -> return
            }

            // The label is shown before the first post, and the first update runs after 100 ms on
            // the shared handler.
            show(holder.waitTime)
            timerRunnable.setUpdating(true)
            handler.postDelayed(timerRunnable,
                100.toLong()
            )
        }

        // Any QueueType other than these two branches leaves the wait-time label as the layout or
        // a previous bind left it.
        when(queueType){
            QueueType.SCHEDULED -> {
                // scheduled items don't run the wait timer
            }
            QueueType.ON_DEMAND -> {
                updateWaitTimer()
            }
        }
    }

    /**
     * Both holder types inflate this one layout; each hides the views it does not use through
     * unusedResources.
     */
    override val layoutRes: Int
        get() = R.layout.view_queue_item

    override val type: Int
        get() = R.id.queue_item_id

    override fun getViewHolder(v: View): ItemViewHolder {
        return when (queueType) {
            QueueType.SCHEDULED -> ScheduledItemViewHolder(v)
            QueueType.ON_DEMAND -> OnDemandItemViewHolder(v)
            else -> TODO("Shouldn't be here. Something's wrong.")
        }
    }

    /**
     * Turns off the runnable and drops its pending post so the recycled TextView isn't rewritten
     * for the old item.
     */
    override fun unbindView(holder: ItemViewHolder) {
        super.unbindView(holder)
        timerRunnable.setUpdating(false)
        handler.removeCallbacks(timerRunnable)
    }

    /**
     * Row for a scheduled visit, with an appointment time and status line, an invite count,
     * in-visit and waiting-room tags, and an ended state that greys out the left column.
     */
    class ScheduledItemViewHolder(view: View) :
        ItemViewHolder(view) {

        private val layoutLeft: LinearLayoutCompat = view.findViewById(R.id.patient_info_left_ll)
        private val fmhIcon: ImageView = view.findViewById(R.id.iv_fmh_icon)
        override val mrnDisplay: TextView = view.findViewById(R.id.tv_lhs_info_one)
        override val appointmentInfo: TextView = view.findViewById(R.id.tv_lhs_info_two)
        val apptTimeStatus: TextView = view.findViewById(R.id.tv_lhs_svv_time_status)
        private val visitOptionsImageButton: ImageView =
            view.findViewById(R.id.visit_controls_image_button)
        private val invitedCount: TextView = view.findViewById(R.id.tv_rhs_odv_status)
        private val layoutRight: LinearLayoutCompat =
            view.findViewById(R.id.appointment_info_right_ll)
        private val endedTV: TextView = view.findViewById(R.id.tv_ended_time)
        private val tagsFlexLayout: FlexboxLayout = view.findViewById(R.id.tags_fl)
        /**
         * Hidden once when the holder is built; setOrHide in later binds can still change the
         * visibility of a view on this list.
         */
        override val unusedResources: List<Int>
            get() = listOf(
                R.id.tv_lhs_info_two,
                R.id.tv_lhs_info_three,
                R.id.tv_lhs_info_four,
                R.id.tv_rhs_assignee
            )

        /**
         * Menu choices are reported by title string, so the receiving callback has to match the
         * strings in scheduled_menu.
         */
        private fun showPopup(view: View?, item: QueueItem, onOptionClick: (String, QueueItem) -> Unit) {
            val popup = PopupMenu(view?.context, view)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.scheduled_menu, popup.menu)
            // When the join-button index is 0, the invite, join and end actions are taken out of
            // the menu and only the other entries stay visible.
            if (item.indexOfJoinVisitButtonString == 0){
                popup.menu.findItem(R.id.invite_patient).isVisible = false
                popup.menu.findItem(R.id.join_visit).isVisible = false
                popup.menu.findItem(R.id.end_visit).isVisible = false
            }
            popup.show()

            val menu = popup.menu
            // Listeners are attached after show() but before any tap can happen; hidden items get
            // listeners too but can't be picked.
            for (i in 0 until menu.size()) {
                menu.getItem(i)?.let { menuItem ->
                    menuItem.setOnMenuItemClickListener {
                        onOptionClick(menuItem.title.toString(), item)
                        true
                    }
                } ?: throw IndexOutOfBoundsException()
            }
        }


        /**
         * indexOfStatusString must fall inside virtual_appointments_session_status_values, or the
         * array lookup throws.
         */
        override fun setupResources(resources: Resources, item: QueueItem) {
            super.setupResources(resources, item)
            val status = resources
                .getStringArray(R.array.virtual_appointments_session_status_values)[item.indexOfStatusString]
            val appointment = item.getItem<VirtualAppointment>()
            // For example, time text T and status text S become "T | S".
            apptTimeStatus.text = listOf(
                appointment.appointmentTime.timeWithNoTimeZone(),
                status
            ).joinToString(" | ")

            var isVisitEnded = false

            // Restores the default visible state first, because a recycled row may still carry the
            // ended layout of a previous visit.
            show(tagsFlexLayout)
            show(layoutRight)
            hide(endedTV)

            // An ended session ("systemCompleted", "completed" or "cancelled") swaps the tags and
            // the right column for an ended-time line and greys the text; a null endedOn is passed
            // through to the time_ended format as null.
            when (appointment.virtualAppointmentSession.status) {
                "systemCompleted", "completed", "cancelled" -> {
                    isVisitEnded = true
                    hide(tagsFlexLayout)
                    hide(layoutRight)
                    val endVisitTime = appointment.virtualAppointmentSession.endedOn
                    endedTV.text =
                        resources.getString(R.string.time_ended, endVisitTime?.let { it.timeWithNoTimeZone() })
                    show(endedTV)
                }
                "inProgress", "ready" -> {
                    val date = appointment.virtualAppointmentSession.patientReadyOn
                    // For these two statuses, the wait-time view shows a static check-in time
                    // instead of a running timer.
                    waitTime.text = resources.getString(R.string.check_in_svv_time, date?.let { it.timeWithNoTimeZone() })
                }
                // A recycled row may hold another visit's check-in time.
                else -> waitTime.text = ""
            }

            // Called for every bind, so an active row turns text_color again after being reused
            // from an ended one.
            updateTextColor(isVisitEnded, resources, layoutLeft)

            invitedCount.text = resources.getString(R.string.invited_count, appointment.virtualAppointmentSession.inviteCount)
            // A count below 1 (for example 0) is shown in red; both branches set a color so that a
            // reused row doesn't keep the red.
            if(appointment.virtualAppointmentSession.inviteCount < 1)
                invitedCount.setTextColor(resources.getColor(R.color.red, null))
            else invitedCount.setTextColor(resources.getColor(R.color.text_color, null))

        }

        /**
         * Goes into nested LinearLayout children and recolors each TextView; other view groups and
         * non-text views are left as they are.
         */
        private fun updateTextColor(isVisitEnded: Boolean, resources: Resources, viewGroup: ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)?: throw IndexOutOfBoundsException()
                if (child is LinearLayout) {
                    updateTextColor(isVisitEnded, resources, child)
                } else if (child is TextView) {
                    val dynamicColor = if (isVisitEnded) R.color.disabled else R.color.text_color
                    child.setTextColor(resources.getColor(dynamicColor, null))
                }
            }
        }

        /**
         * Overload called from bindView; it adds the icon, options menu, row click and tags on top
         * of the base setup.
         */
        fun setupView(resources: Resources,
                      item: QueueItem,
                      button: (QueueItem) -> Unit,
                      callback: (String, QueueItem) -> Unit
        ) {
            if (item.isFMHPatient) {
                show(fmhIcon)
            } else {
                hide(fmhIcon)
            }

            super.setupView(resources, item, button)

            visitOptionsImageButton.setOnClickListener {
                showPopup(visitOptionsImageButton, item, callback)
            }

            val appointment = item.getItem<VirtualAppointment>()
            // For statuses "inProgress", "checkingIn", "unknown", "new" and "ready", a row tap
            // asks for visit details; for any other status, including the ended ones, the tap does
            // nothing.
            view.setOnClickListener {
                with(appointment.virtualAppointmentSession.status) {
                    when (this) {
                        "inProgress", "checkingIn", "unknown" -> {
                            callback(it.context.getString(R.string.visit_details), item)
                        }
                        "new", "ready" -> {
                            callback(it.context.getString(R.string.visit_details), item)
                        }
                        else -> return@setOnClickListener
                    }
                }
            }

            with(tagsFlexLayout){

                // Cleared first because the row may be reused and would otherwise pile up old
                // tags.
                removeAllViews()
                val inVisitValue = appointment.virtualAppointmentSession.inVisitCount
                val waitingRoomValue = appointment.virtualAppointmentSession.waitingRoomCount

                // A tag is added only for a count above 0, so a visit with neither count shows an
                // empty tag area.
                if (inVisitValue > 0) {
                    addView(
                        TagView(resources.getString(R.string.invisit_tag, inVisitValue), view.context)
                    )
                }

                if (waitingRoomValue > 0) {
                    addView(
                        TagView(resources.getString(R.string.waiting_tag, waitingRoomValue), view.context)
                    )
                }

            }
        }
    }

    /**
     * Row for an on-demand visit, with location, provider, assignee, workflow status and free-form
     * visit tags.
     */
    class OnDemandItemViewHolder(view: View) : ItemViewHolder(view) {
        override val mrnDisplay: TextView = view.findViewById(R.id.tv_lhs_info_one)
        override val appointmentInfo: TextView = view.findViewById(R.id.tv_lhs_info_two)
        private val locationName: TextView = view.findViewById(R.id.tv_lhs_info_three)
        private val healthcareProvider: TextView = view.findViewById(R.id.tv_lhs_info_four)
        private val visitOptionsImageButton: ImageView =
            view.findViewById(R.id.visit_controls_image_button)
        private val visitStatus: TextView = view.findViewById(R.id.tv_rhs_odv_status)
        private val assignee: TextView = view.findViewById(R.id.tv_rhs_assignee)
        private val tagsFlexLayout: FlexboxLayout = view.findViewById(R.id.tags_fl)
        /**
         * Only the scheduled time and status line is hidden; the other info lines are shown or
         * hidden per item by setOrHide.
         */
        override val unusedResources: List<Int>
            get() = listOf(R.id.tv_lhs_svv_time_status)

        /**
         * indexOfStatusString indexes workflow_status_values here, a different array from the
         * scheduled holder's.
         */
        override fun setupResources(resources: Resources, item: QueueItem) {
            super.setupResources(resources, item)
            visitStatus.text = resources
                .getStringArray(R.array.workflow_status_values)[item.indexOfStatusString]
        }

        /**
         * Override of the base setup; adds the three extra on-demand fields, each hidden when the
         * item has no value.
         */
        override fun setupView(resources: Resources, item: QueueItem, button: (QueueItem) -> Unit) {
            super.setupView(resources, item, button)

            setOrHide(locationName, item.locationName)
            setOrHide(healthcareProvider, item.providerName)
            setOrHide(assignee, item.assigneeName)
        }
        /**
         * Unlike the scheduled menu, no entries are hidden here; each choice reports its title
         * string with the item.
         */
        private fun showPopup(view: View?, item: QueueItem, onOptionClick: (String, QueueItem) -> Unit) {
            val popup = PopupMenu(view?.context, view)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.on_demand_join_menu, popup.menu)
            popup.show()

            val menu = popup.menu
            for (i in 0 until menu.size()) {
                menu.getItem(i)?.let { menuItem ->
                    menuItem.setOnMenuItemClickListener {
                        onOptionClick(menuItem.title.toString(), item)
                        true
                    }
                } ?: throw IndexOutOfBoundsException()
            }
        }
        /**
         * Overload called from bindView; it wires the options menu, the row tap and the tags after
         * the shared setup.
         */
        fun setupView(
            resources: Resources,
            item: QueueItem,
            button: (QueueItem) -> Unit,
            callback: (String, QueueItem) -> Unit
        ) {
            // Resolves to the three-argument override above, which calls the base setup and then
            // fills the on-demand fields.
            setupView(resources, item, button)
            visitOptionsImageButton.setOnClickListener {
                showPopup(visitOptionsImageButton, item, callback)
            }

            // A tap anywhere on an on-demand row always sends the edit string, whatever the
            // visit's status.
            view.setOnClickListener {
                callback(it.context.getString(R.string.edit), item)
            }

            with(tagsFlexLayout){

                // Old tags are removed first; an empty visitTags list leaves the tag area empty,
                // and each entry adds one TagView in list order.
                removeAllViews()

                val tagsList = item.visitTags

                for (tagValue in tagsList) {
                    addView(
                        TagView(
                            tagValue,
                            view.context
                        )
                    )
                }

            }


        }
    }
}
