/*
 * Runs the provider's screen for one video visit, which is either an on-demand visit from the
 * waiting room or a scheduled appointment. The companion keeps the visit passed to
 * startVideoVisit, and onCreate hands it to VideoSessionViewModel, adds the tab fragments and
 * registers observers. The observers react to the view model's LiveData: they fill the patient
 * banner, set tab badges and visibility, start the Mibevo video and open end-of-visit dialogs.
 * Button clicks reach onClick, which passes them to the Mibevo fragment or the view model.
 * Summary, participants and attachments swap in one container, while the Mibevo pane and the
 * invite panel have their own containers. The overridden finish disconnects the hub and reopens
 * the post-login screen.
 */
package com.lornevan.fmhprovider.activities.mibevo.shared

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.github.zagum.switchicon.SwitchIconView
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.IntentKeys
import com.lornevan.fmhprovider.Constants
import com.lornevan.fmhprovider.activities.base.BaseActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInvitePatientFragment
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionParticipantFragment
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionSummaryFragment
import com.lornevan.fmhprovider.activities.mibevo.children.MibevoPresenterAdapter
import com.lornevan.fmhprovider.activities.mibevo.children.MibevoSessionFragment
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.ViewVideovisitSessionBinding
import com.lornevan.fmhprovider.utility.RetrofitErrorHandler
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.lornevan.fmhprovider.utility.extensions.forceStackedButtons
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.timeWithNoTimeZone

import java.util.Locale

/**
 * Implements MibevoPresenterAdapter so the Mibevo fragment can reach the camera and sound button
 * arrays and the side-panel calls defined below.
 */
class VideoSessionActivity : Hilt_VideoSessionActivity(), MibevoPresenterAdapter, View.OnClickListener {

    companion object {

        /**
         * The visit is passed in static fields, not intent extras. It stays there until the next
         * startVideoVisit call overwrites it, and both onCreate and finish read whatever was
         * stored last.
         */
        private var waitingRoomItem: WaitingRoomItem? = null
        private var scheduled: VirtualAppointment? = null

        fun startVideoVisit(
            activity: BaseActivity,
            item: WaitingRoomItem? = null,
            appointment: VirtualAppointment? = null
        ) {
            waitingRoomItem = item
            scheduled = appointment

            val intent = Intent(activity, VideoSessionActivity::class.java)

            activity.startActivity(intent)
            // The calling screen is closed. This screen's finish then opens PostLoginActivity
            // itself instead of returning to the caller.
            activity.finish()
        }
    }

    val videoSessionVM: VideoSessionViewModel by viewModels()

    /**
     * Inflated lazily on first access. onCreate reads it to fill the button arrays before
     * setContentView attaches the root.
     */
    private val binding by lazy { ViewVideovisitSessionBinding.inflate(LayoutInflater.from(this)) }

    private val summaryFragment = VideoSessionSummaryFragment()
    private val participantsFragment = VideoSessionParticipantFragment()
    private val attachmentsFragment = VideoSessionAttachmentsFragment.newInstance()
    private val mibevoFragment = MibevoSessionFragment()

    private val fragmentManager = supportFragmentManager
    /**
     * Tracks which of the three tabbed fragments is visible. It starts as summary to match
     * onCreate's transaction, and the Mibevo and invite fragments are never stored here.
     */
    private var activeFragment: Fragment = summaryFragment

    /**
     * These are assigned only on a fresh onCreate. Index 0 holds camera swap and mic, and index 1
     * holds camera and sound, which is how showHideButtons pairs them.
     */
    private lateinit var camButtons: Array<SwitchIconView>
    private lateinit var soundButtons: Array<SwitchIconView>
    private lateinit var panels: Array<LinearLayout>

    /**
     * The invite fragment only swaps which container is visible and leaves activeFragment
     * unchanged. A later showFragment(activeFragment) therefore reaches the else branch, which
     * restores the tab layout.
     */
    private fun showFragment(fragment: Fragment) {

        if (fragment is ScheduledInvitePatientFragment) {
            binding.apply {
                constraintLayout.hide()
                inviteFragment.show()
            }
            return
        }

        // The Mibevo view overlays the tabs and never becomes activeFragment. Leaving it for the
        // same tab therefore reaches the else branch below.
        if (fragment != mibevoFragment) {
            hideMibevoView()
        } else {
            showMibevoView()
            return
        }

        if (fragment != activeFragment) {
            hideMibevoButtons()
            fragmentManager.beginTransaction()
                .hide(activeFragment)
                .show(fragment)
                .commit()
            activeFragment = fragment
        } else {
            // This is also the path removeInviteFragment takes, since it passes activeFragment
            // back in. It hides the invite container and shows the tab layout again.
            binding.inviteFragment.hide()
            binding.constraintLayout.show()
        }
    }

    /**
     * Every exit runs through here, including clearAndFinish and onCreate's restore path. The org,
     * child org and provider ids come from SessionState, so either org id may be null.
     */
    override fun finish() {

        videoSessionVM.disconnectHubService()

        // A non-null waiting room item means the visit was joined from the on-demand queue (1);
        // otherwise it came from the scheduled queue (0). The post-login screen returns to it.
        val returnToQueue = if (waitingRoomItem != null) 1 else 0
        val intent = Intent(this, PostLoginActivity::class.java)

        intent.apply {
            putExtra(IntentKeys.SELECTED_ORG_ID, SessionState.selectedOrgAndChildPair.first?.id)
            putExtra(IntentKeys.SELECTED_CHILD_ORG_ID, SessionState.selectedOrgAndChildPair.second?.id)
            putExtra(IntentKeys.SELECTED_PROVIDER_ID, SessionState.selectedProviderId)
            putExtra(IntentKeys.RETURN_TO_QUEUE, returnToQueue)
        }

        startActivity(intent)

        // PostLoginActivity is started before this screen is finished, so the queue screen
        // replaces it.
        super.finish()
    }

    /**
     * The view is matched against the binding's views, and one listener serves every button. The
     * start-visit button lives in the Mibevo fragment's binding and is registered in onResume.
     */
    override fun onClick(view: View) {
        when (view) {

            binding.btnCameraSwap -> mibevoFragment.onCameraSwapBtnClicked()

            binding.btnCamera -> mibevoFragment.onCameraBtnClicked(view as SwitchIconView)

            binding.btnMic -> mibevoFragment.onMicBtnClicked(view as SwitchIconView)

            binding.btnSound -> mibevoFragment.onSoundBtnClicked(view as SwitchIconView)

            mibevoFragment.binding.btnStartVisit -> videoSessionVM.getMibevoSession()

            // Leave goes through onBackPressed, so an open inline invite panel is closed first
            // instead of the visit being left.
            binding.llLeave -> onBackPressed()

            // Ending the visit asks for confirmation. The result comes back on endVisitLiveData:
            // on success the observer calls onBackPressed, and on failure it shows a retry prompt.
            binding.viewExit -> AlertDialog.Builder(this)
                .apply {
                    setTitle(getString(R.string.end_visit))
                    setMessage(getString(R.string.end_visit_message))
                    setNegativeButton(getString(R.string.end_visit_negative), null)
                    setPositiveButton(getString(R.string.end_visit_affirmative)
                    ) { _, _ ->
                        videoSessionVM.endVisit()
                    }
                    forceStackedButtons().show()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs only on a fresh start. A turn of the device does not re-create this screen
        // (see the manifest); one re-created with a saved state, as after the process was
        // restarted, no longer has the visit it was handed, so it returns to the queue.
        if (savedInstanceState == null) {

            // Automatic logout is turned back on in clearAndFinish.
            disableAutomaticLogout()

            // Keeps the display awake for the length of the visit.
            binding.root.keepScreenOn = true

            camButtons = arrayOf(binding.btnCameraSwap, binding.btnCamera)

            soundButtons = arrayOf(binding.btnMic, binding.btnSound)

            panels = arrayOf(binding.rightPanel, binding.leftPanel)

            setContentView(binding.root)

            // If both fields were set, the on-demand waiting room item is used.
            if (waitingRoomItem != null) {
                videoSessionVM.joinVisit(waitingRoomItem!!)
            } else {
                videoSessionVM.setScheduledVisit(scheduled)
            }

            // Summary, participants and attachments share one container, and the two hidden ones
            // leave summary visible to match activeFragment. Mibevo has its own container, so
            // showFragment toggles its view instead of swapping fragments.
            fragmentManager.beginTransaction().apply {
                add(R.id.fragment_view, summaryFragment, Constants.SUMMARY)
                add(R.id.fragment_view, participantsFragment, Constants.PARTICIPANTS)
                hide(participantsFragment)
                add(R.id.fragment_view, attachmentsFragment, Constants.ATTACHMENTS)
                hide(attachmentsFragment)
                add(R.id.mibevo_fragment, mibevoFragment, Constants.MIBEVO)
                commit()
            }

            setupBottomNavigation()
            mibevoFragment.parentView = this
            // The hub connection is started here and again in onResume. onPause stops it.
            videoSessionVM.pollVisit()
            videoSessionVM.startHubConnection()

            // setObservers branches on videoSessionVM.isScheduled, and it runs after the visit has
            // been handed to the view model above.
            setObservers()
            // Only leave and exit are wired now. The camera and sound buttons get listeners in
            // connectMibevo after Mibevo settings arrive.
            binding.llLeave.setOnClickListener(this)
            binding.viewExit.setOnClickListener(this)
        } else finish()
    }

    /**
     * Used by back presses and by the visit-ended dialog. It re-enables logout and stops the visit
     * timer before the shared finish path runs.
     */
    fun clearAndFinish() {
        super.enableAutomaticLogout()
        videoSessionVM.cancelVisitTimer()
        finish()
    }

    /**
     * Runs after each successful settings response. Setting a listener again replaces the earlier
     * one on each view.
     */
    private fun connectMibevo() {
        binding.apply {
            btnCamera.setOnClickListener(this@VideoSessionActivity)
            btnSound.setOnClickListener(this@VideoSessionActivity)
            btnCameraSwap.setOnClickListener(this@VideoSessionActivity)
            btnMic.setOnClickListener(this@VideoSessionActivity)
            llLeave.setOnClickListener(this@VideoSessionActivity)
            viewExit.setOnClickListener(this@VideoSessionActivity)
        }
    }

    /**
     * A label shorter than two characters means the buttons are currently slid away. In that case
     * they are brought back, and a hide is scheduled for later.
     */
    private fun fadeButtons() {
        if (binding.endVisitLbl.text.length < 2) {
            showHideButtons(true)
        }
    }

    /**
     * Removes the invite fragment and clears the cache, so the next read of inviteFragment builds
     * a new one. It then restores the active tab. It is also passed to the fragment as its close
     * callback.
     */
    private val removeInviteFragment = {
        fragmentManager.beginTransaction()
            .remove(inviteFragment)
            .commit()
        shownInviteFragment = null
        showFragment(activeFragment)
    }

    private var shownInviteFragment: ScheduledInvitePatientFragment? = null

    /**
     * Built on the first read after the last one was removed, and kept until it is removed.
     */
    private val inviteFragment: ScheduledInvitePatientFragment
        get() = shownInviteFragment ?: (
            if (videoSessionVM.virtualAppointment == null) {
                ScheduledInvitePatientFragment()
            } else {
                ScheduledInvitePatientFragment
                    .newInstance(videoSessionVM.virtualAppointment!!, videoSessionVM.invitee,
                        true, removeInviteFragment)
            }).also { shownInviteFragment = it }

    private fun hideMibevoButtons() {
        showSideButtons(false)
        binding.leaveEndLayout.hide()
    }

    /**
     * Hides the Mibevo container together with its side panels and the leave/end layout.
     */
    private fun hideMibevoView() {
        hideMibevoButtons()
        binding.mibevoFragment.hide()
    }

    /**
     * Reads the isTablet bool resource, which selects between the dialog form and the inline form
     * of the invite panel.
     */
    private fun isLargeScreen() = resources.getBoolean(R.bool.isTablet)

    private fun setObservers() {

        val mibevoSettingsState = videoSessionVM.mibevoSessionLiveData
        val appointmentState = videoSessionVM.scheduledVisitLiveData
        val consultState = videoSessionVM.consultationLiveData
        val endApptState = videoSessionVM.endVisitLiveData

        //region Invite Patient Observer

        videoSessionVM.loadInviteLiveData.observe(
            this, {

                // Only a true value opens the invite panel, and false is ignored.
                if (it) {
                    if (isLargeScreen()) {
                        // Large screens show the invite through the fragment's show(manager, tag).
                        // Other screens add it to the invite container, and showFragment then
                        // swaps that container in.
                        inviteFragment.show(fragmentManager, Constants.INVITE)
                    } else {
                        fragmentManager.beginTransaction()
                            .add(R.id.invite_fragment, inviteFragment, Constants.INVITE)
                            .commit()

                        showFragment(inviteFragment)
                    }
                }
            })

        //endregion


        //region EndVisit Observer

        endApptState.observe(this, {

            if (!it.isSuccessful) {
                RetrofitErrorHandler.INSTANCE.handleErrorWithRetryPrompt(
                    this, R.string.end_visit_problem, R.string.try_again, R.string.dismiss,
                    EndVisitOnConfirmLambda(this))
            } else onBackPressed()
        })
        //endregion


        //region Visit Status Observer

        videoSessionVM.visitStatusLiveData.observe(this, {

            // The status string is formatted into the message. OK runs ClearAndFinishClickListener
            // for this activity.
            AlertDialog.Builder(this).apply {
                setMessage(String.format(getString(R.string.visit_end_message), it))
                setPositiveButton(getString(R.string.ok), ClearAndFinishClickListener(this@VideoSessionActivity))
                forceStackedButtons().show()
            }
        })
        //endregion


        //region Mibevo Connection Observer

        mibevoSettingsState.observe(this, {
            // The returned settings start the video under the user's full name, falling back to
            // the provider string. They are then saved in the view model before the buttons are
            // wired.
            if (it.isSuccessful) {
                it.responseCache
                    .let { settings ->
                        mibevoFragment.onStartVideoBtnClicked(settings,
                            SessionState.user?.fullName ?: getString(R.string.provider))
                        videoSessionVM.saveMibevoSettings(settings)
                    }

                connectMibevo()

            } else {
                RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(this) {}
            }
        })
        //endregion


        //region Appointment Response Observer
        if (videoSessionVM.isScheduled) {
            // Only one response observer is registered, chosen once by isScheduled: the
            // appointment one here or the consultation one below.
            appointmentState.observe(this, {
                if (!it.isSuccessful) {
                    RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(this) {}
                } else {
                    mibevoFragment.showInstructionText()

                    it.responseCache.let { response ->

                        setPatientBanner(response.mVirtualAppointment.patient)

                        mibevoFragment.setPatientStatus(
                            setStatus(response.mVirtualAppointment.virtualAppointmentSession.status))

                        binding.patientApptDescription.apply {
                            show()
                            text = getString(R.string.appt_details,
                                response.mVirtualAppointment.appointmentTypeName,
                                response.mVirtualAppointment.appointmentTime.dayMonthYearString(),
                                response.mVirtualAppointment.appointmentTime.timeWithNoTimeZone())
                        }

                        // badge the participants tab with the number of pending participants
                        val pendingCount = response.mParticipants.filter { person ->
                            person.mStatus == "pending"
                        }.size
                        // For example, participant statuses pending, accepted and pending give a
                        // count of 2 and a badge showing 2. A count of zero removes the badge.
                        if (pendingCount > 0) {
                            binding.bottomNavigation.getOrCreateBadge(R.id.vv_participants).number = pendingCount
                        } else
                            binding.bottomNavigation.removeBadge(R.id.vv_participants)

                        // hide attachments icon if there are no attachments
                        binding.bottomNavigation.menu.findItem(R.id.vv_attachments).isVisible =
                            !(response.mVirtualAppointment.attachments?.isEmpty() ?: true)

                        // hide summary icon if the user is an external user
                        binding.bottomNavigation.menu.findItem(R.id.vv_summary).isVisible =
                            !response.mVirtualAppointment.patient.isExternalUser
                    }
                }
            })
        } else
            consultState.observe(this, {
                if (!it.isSuccessful) {
                    RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(this) {}
                } else {
                    it.responseCache.let { response ->
                        setPatientBanner(response.patient)
                        // For consultations, the raw status inProgress shows the ready_status
                        // string, and any other status is shown as it came.
                        mibevoFragment.setPatientStatus(
                            if (response.status == "inProgress") getString(
                                R.string.ready_status) else response.status)
                        // On-demand consultations never show the participants tab.
                        binding.bottomNavigation.menu.findItem(R.id.vv_participants).isVisible =
                            false
                        // Null attachments count as empty: null?.isEmpty() gives null, the elvis
                        // operator yields true, and the item is hidden.
                        binding.bottomNavigation.menu.findItem(R.id.vv_attachments).isVisible =
                            !(response.attachments?.isEmpty() ?: true)
                    }
                }
            })
        //endregion
    }

    private fun setPatientBanner(patient: VirtualVisitPatient) {

        val name =
            patient.getDisplayString(5)

        val details = "${patient.getDisplayString(listOf(0, 1), this)} | " +
            "${getString(R.string.gender_identity)}: ${patient.getDisplayString(listOf(6, 4), this)}"

        binding.tvPatientName.text = name
        binding.tvPatientDetails.text = details

        // Timer text follows elapsedTimerLiveData from here on, with this activity as the
        // lifecycle owner.
        videoSessionVM.elapsedTimerLiveData.observe(this, {
            binding.visitTimer.text = it
        })
    }

    /**
     * For example, inProgress maps to In Progress, and pending becomes Pending because
     * capitalize(Locale.US) uppercases only the first character.
     */
    private fun setStatus(status: String) = when (status) {
        "inProgress" -> "In Progress"
        else -> status.capitalize(Locale.US)
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.apply {
            // Returning true marks the tapped item as selected. An unknown id returns false, and
            // the selection stays as it was.
            setOnNavigationItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.vv_summary -> showFragment(summaryFragment)
                    R.id.vv_mibevo -> showFragment(mibevoFragment)
                    R.id.vv_participants -> showFragment(participantsFragment)
                    R.id.vv_attachments -> showFragment(attachmentsFragment)
                    else -> return@setOnNavigationItemSelectedListener false
                }
                return@setOnNavigationItemSelectedListener true
            }
        }
    }

    /**
     * The end-visit label doubles as the state flag: non-empty means shown, empty means hidden.
     * With scheduleHide set and the buttons already shown, nothing happens.
     */
    private fun showHideButtons(scheduleHide: Boolean) {

        // For example, when the labels show their text, this is true. A call with false then
        // clears both labels and slides the buttons away.
        val hideButtons = binding.endVisitLbl.text.length > 1

        if (scheduleHide && hideButtons) {
            return
        } else if (hideButtons) {
            binding.endVisitLbl.text = ""
            binding.leaveVisitLbl.text = ""
        } else {
            binding.endVisitLbl.text = getString(R.string.end)
            binding.leaveVisitLbl.text = getString(R.string.vv_leave)
        }

        val animatorSet = AnimatorSet()
        var animatorBuilder: AnimatorSet.Builder? = null

        // Assumes each array holds exactly two buttons, as onCreate sets them.
        for (i in 0..1) {
            (camButtons[i]).let {
                // Camera buttons move left and sound buttons move right by 1.5 widths. For a width
                // of 80 px, that is -120 and +120. A target of 0 brings them back.
                val camHideAnim = ObjectAnimator.ofFloat(it, "translationX",
                    if (hideButtons) -it.measuredWidth * 1.5f
                    else 0f)
                val micHideAnim = ObjectAnimator.ofFloat(soundButtons[i], "translationX",
                    if (hideButtons) soundButtons[i].measuredWidth * 1.5f
                    else 0f)

                // The second pair starts 100 ms after the first.
                camHideAnim.startDelay = 100L * i
                micHideAnim.startDelay = 100L * i

                if (!hideButtons) micHideAnim.interpolator = OvershootInterpolator()
                if (!hideButtons) camHideAnim.interpolator = OvershootInterpolator()

                // The Builder from the first play() is reused, so all four animators join one set,
                // and the set's 500 ms duration applies to each of them.
                val builder = animatorBuilder
                if (builder == null) {
                    animatorBuilder = animatorSet.play(camHideAnim).with(micHideAnim)
                } else {
                    builder.with(camHideAnim).with(micHideAnim)
                }
            }
        }

        animatorSet.duration = 500L
        animatorSet.start()

        // After a reveal, a call with false after DEFAULT_HIDE_DELAY slides the buttons away
        // again.
        if (scheduleHide)
            binding.endVisitLbl.postDelayed({ showHideButtons(false) }, Constants.DEFAULT_HIDE_DELAY)
    }

    private fun showUIForMibevo() {

        // Side buttons appear only once Mibevo is ready and its loading indicator is no longer
        // visible. The leave and end layout shows regardless.
        val showSide = mibevoFragment.isMibevoReady() && mibevoFragment.binding.viewLoading.visibility != View.VISIBLE

        showSideButtons(showSide)
        binding.leaveEndLayout.show()
    }

    private fun showMibevoView() {
        binding.mibevoFragment.show()
        showUIForMibevo()
    }

    /**
     * Part of the adapter contract, so the participants list refreshes whenever the Mibevo
     * fragment reports a change.
     */
    override fun didUpdateActiveParticipants() {
        participantsFragment.refreshInVisit()
    }

    /**
     * Every touch-down anywhere on the screen may reveal hidden buttons. The event is still passed
     * on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_DOWN) {
            fadeButtons()
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun getCameraBtns() = camButtons

    override fun getSoundBtns() = soundButtons

    /**
     * An inline invite panel is closed first. Otherwise the visit is left through clearAndFinish.
     */
    override fun onBackPressed() {
        if (binding.inviteFragment.visibility == View.VISIBLE) {
            removeInviteFragment()
        } else {
            clearAndFinish()
        }
    }

    override fun onInternetUnavailable() {
        // While a Mibevo session is ready, the base handling for lost connectivity is skipped.
        if (!mibevoFragment.isMibevoReady())
            super.onInternetUnavailable()
    }

    /**
     * The Mibevo fragment's pause runs first, and then the hub connection is stopped. onResume
     * reverses both steps.
     */
    override fun onPause() {
        super.onPause()
        mibevoFragment.onPause()
        videoSessionVM.stopHubConnection()
    }

    override fun onResume() {
        super.onResume()
        mibevoFragment.binding.apply {
            // The start-visit listener is set again on every resume.
            btnStartVisit.setOnClickListener(this@VideoSessionActivity)
        }
        mibevoFragment.onResume()
        videoSessionVM.startHubConnection()
    }

    /**
     * Panel 0 is the right panel and panel 1 is the left one. Both always change together.
     */
    override fun showSideButtons(visible: Boolean) {
        if (visible) {
            panels[0].show()
            panels[1].show()
        } else {
            panels[0].hide()
            panels[1].hide()
        }
    }

    /**
     * Returns true when the overlay is already gone, and nothing is changed. Otherwise it hides
     * the overlay, shows the side panels, schedules the button hide after DEFAULT_HIDE_DELAY and
     * returns false.
     */
    override fun unhideSideButtons(): Boolean {
        return mibevoFragment.binding.overlay.let {
            if (it.visibility == View.GONE) true
            else {
                it.hide()
                showSideButtons(true)
                binding.endVisitLbl.postDelayed({
                    showHideButtons(false)
                }, Constants.DEFAULT_HIDE_DELAY)
                false
            }
        }
    }
}
