/*
 * Hosts the post-login screens in one container and routes every navigation request from
 * PostLoginListener callbacks into displayFragment, which either shows a dialog fragment as a
 * dialog or replaces the container's content. The starting screen comes from the launching intent
 * and the screen size, and the two queue screens trigger a critical-message fetch whose LiveData
 * result drives a dismissible banner. alreadyDismissed and cachedResponse are shared between that
 * observer and the banner's dismiss callback so a dismissed message stays hidden until its content
 * changes. Back presses use a fixed order of checks that maps queue child screens back to their
 * queue instead of relying on the back stack.
 */
package com.lornevan.fmhprovider.activities.post_login

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.IntentKeys
import com.lornevan.fmhprovider.activities.base.BaseDialogFragment
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginManagedFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitDialogFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientFragment
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInvitePatientFragment
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsFragment
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment
import com.lornevan.fmhprovider.data.models.CriticalMessage
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.ActivityPostLoginBinding
import com.lornevan.fmhprovider.utility.banner.Banner
import com.lornevan.fmhprovider.utility.banner.BannerPresenter
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.isTopLevel
import com.lornevan.fmhprovider.utility.extensions.show

class PostLoginActivity : Hilt_PostLoginActivity(), PostLoginListener {

    private val postLoginVM: PostLoginViewModel by viewModels()
    private val binding: ActivityPostLoginBinding by lazy { ActivityPostLoginBinding.inflate(layoutInflater) }
    private val mainMenuSupportFragment: PostLoginManagedFragment.MainMenuControl =
        PostLoginManagedFragment.MainMenuControl
    /**
     * Built once with this activity as its argument, so each request for notification settings
     * reuses the same control instance.
     */
    private val notificationSettingsSupportFragment =
        PostLoginManagedFragment.NotificationSettingsControl(this)
    private val signInSettingsFragment: PostLoginManagedFragment.SignInSettingsControl =
        PostLoginManagedFragment.SignInSettingsControl
    private val scheduledQueueSupportFragment: PostLoginManagedFragment.ScheduledQueueControl.Queue =
        PostLoginManagedFragment.ScheduledQueueControl.Queue
    private val onDemandQueueSupportFragment: PostLoginManagedFragment.OnDemandQueueControl.Queue =
        PostLoginManagedFragment.OnDemandQueueControl.Queue
    private val invitePatientSupportFragment =
        PostLoginManagedFragment.OnDemandQueueControl.InvitePatientControl(this)
    /**
     * Stays null unless the screen is large and the layout has a drawer; onOptionsItemSelected
     * then falls back to the default handling.
     */
    private var toggle: ActionBarDrawerToggle? = null

    /**
     * On a large screen, or when the caller accepts it, a dialog-capable fragment is shown as a
     * dialog; otherwise it replaces the container's content like any other screen.
     */
    private fun displayFragment(fragment: PostLoginManagedFragment, isDialogFragmentAccepted: Boolean = false){
        // drawerLayout is nullable in the binding, so this call is skipped for layouts that have
        // no drawer.
        binding.drawerLayout?.closeDrawers()
        // The safe cast means a fragment flagged as a dialog that is not a BaseDialogFragment is
        // shown nowhere.
        if (fragment.isDialogFragment
            && (isLargeScreen || isDialogFragmentAccepted)){
                (fragment.fragment as? BaseDialogFragment)?.show(supportFragmentManager, fragment.tag)
        }else if (!supportFragmentManager.fragments.any { it.tag == fragment.tag && it.isVisible }){
            // Skipped when a visible fragment already has the same tag, so picking the current
            // screen again neither replaces it nor refetches the banner.
            supportFragmentManager.commit {
                // No back stack entry is added, so leaving these screens goes through the mapping
                // in onBackPressed rather than a pop.
                replace(R.id.main_fragment_container, fragment.fragment, fragment.tag)
            }
            // Only the two queue screens fetch banner data; every other screen hides the banner.
            if (fragment.tag == PostLoginFragmentDef.SCHEDULED_QUEUE || fragment.tag == PostLoginFragmentDef.ON_DEMAND_QUEUE){
                postLoginVM.getCriticalBannerInfo()
            }else{
                binding.banner.hide()
            }
        }
    }

    /**
     * Checks run in order: an open drawer is closed first, then a video attachments screen may
     * consume the press, and only then does screen-based navigation apply.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout?.isDrawerOpen(GravityCompat.START) == true -> {
                binding.drawerLayout?.closeDrawers()
            }
            (currentVisibleFragment as? VideoSessionAttachmentsFragment)
                ?.handleBackPress() == true -> {
                //The back press has been handled within the video session
            }
            else -> {


                // On phones only the main menu counts; on large screens any top-level fragment
                // does.
                val showsColdStartMenu =
                    (currentFragment is MainMenuFragment) || (isLargeScreen && currentFragment?.isTopLevel() == true)

                // 1: on-demand queue child, 0: scheduled queue child, -1: anything else
                val queueKind = {
                    when (currentFragment) {
                        is VisitDetailsFragment,
                        is ScheduledInvitePatientFragment -> 0
                        is EditVisitDialogFragment,
                        is InvitePatientFragment,
                        is MessagePatientFragment -> 1
                        else -> -1
                    }
                }

                // True when the newest back stack entry was pushed by showOnTop.
                val isShowingOnTopEntry = {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name == SHOWING_ON_TOP
                    } else {
                        false
                    }
                }
                when {
                    // Clears the shared session state without changing the shown fragment.
                    showsColdStartMenu -> { SessionState.instance.clear() }
                    queueKind() == 1 -> displaySupportedFragment(
                        PostLoginFragmentDef.ON_DEMAND_QUEUE
                    )
                    // Checked before the scheduled branch so an invite dialog is dismissed in
                    // place; a ScheduledInvitePatientFragment therefore never reaches the
                    // queueKind() == 0 case, which is left to VisitDetailsFragment.
                    currentFragment is ScheduledInvitePatientFragment -> {
                        (currentFragment as? ScheduledInvitePatientFragment)?.dismiss()
                    }
                    queueKind() == 0 -> displaySupportedFragment(
                        PostLoginFragmentDef.SCHEDULED_QUEUE
                    )
                    // Pops the showOnTop transaction, which removes the added fragment and shows
                    // the hidden one again.
                    isShowingOnTopEntry() -> { super.onBackPressed() }
                    else -> {
                        // Large screens keep their current screen here; phones fall back to the
                        // main menu.
                        if (isLargeScreen) { return }
                        displaySupportedFragment(
                            PostLoginFragmentDef.MAIN_MENU
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)

        // 1 opens the on-demand queue and 0 the scheduled queue. Without the extra (-1), large
        // screens start on the scheduled queue and phones on the main menu. A recreated screen
        // keeps the fragments that the fragment manager restores.
        val newLoginFromQueue = (intent.getIntExtra(IntentKeys.RETURN_TO_QUEUE, -1))
        if (savedInstanceState == null) {
            if (newLoginFromQueue == 1){
                displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE)
            }else if (newLoginFromQueue == 0 || isLargeScreen){
                displaySupportedFragment(PostLoginFragmentDef.SCHEDULED_QUEUE)
            }else{
                displaySupportedFragment(PostLoginFragmentDef.MAIN_MENU)
            }
        }
        // Only large screens get the drawer toggle, the logo and the menu icon as the up
        // indicator.
        if (isLargeScreen){
            binding.drawerLayout?.let {
                toggle = ActionBarDrawerToggle(
                    this, it,
                    R.string.open_main_menu, R.string.close_main_menu
                ).also { innerToggle ->
                    it.addDrawerListener(innerToggle)
                }
            }
            supportActionBar?.setLogo(R.drawable.ic_logofull_padded)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.navToolbar?.toolbar?.setLogo(R.drawable.ic_logofull)

        }
        // Each successful response may rebuild the banner; failed requests change nothing.
        postLoginVM.criticalBannerInformationLiveData.observe(this){ repoRequest ->
            if(repoRequest.isSuccessful){
                val criticalMessageResponse = repoRequest.responseCache as CriticalMessage
                // The first response seeds the cache so the comparison below has something to
                // compare against.
                if (!::cachedResponse.isInitialized) cachedResponse = criticalMessageResponse
                // Skips only when the user dismissed the banner and the same message arrives
                // again; a changed message, for example new text, clears the dismissal and is
                // shown.
                if (!(alreadyDismissed && (cachedResponse == criticalMessageResponse))){
                    alreadyDismissed = false
                    cachedResponse = criticalMessageResponse
                    binding.banner.show()
                    if (criticalMessageResponse.showMessage && criticalMessageResponse.messageText != null && !alreadyDismissed){
                        // A new presenter is built for each shown message, and its dismiss
                        // callback sets the flag the check above reads on the next response.
                        bannerPresenter = BannerPresenter(resources, layoutInflater, binding.banner, savedInstanceState) {
                            alreadyDismissed = true
                        }
                        bannerPresenter.addBanner(
                            Banner(
                                CRITICAL_MESSAGE,
                                criticalMessageResponse.messageText as String,
                                3,
                                isDismissible = true
                            )
                        )
                        bannerPresenter.showBanners(true)
                    } else if (::bannerPresenter.isInitialized) {
                        bannerPresenter.removeBannerByType(CRITICAL_MESSAGE)
                    }
                }
            }
        }
    }

    /**
     * Written both by the observer and by the banner's dismiss callback.
     */
    internal var alreadyDismissed = false
    /**
     * Read only after the observer has set it, guarded by isInitialized.
     */
    private lateinit var cachedResponse: CriticalMessage
    private lateinit var bannerPresenter: BannerPresenter

    /**
     * On a large screen showing a top-level fragment, the home button goes to the drawer toggle so
     * it opens and closes the drawer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (isLargeScreen && currentFragment?.isTopLevel() == true) {
            toggle?.onOptionsItemSelected(item) ?: super.onOptionsItemSelected(item)
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Unlike displayFragment, this keeps the current fragment alive underneath and records a named
     * back stack entry for onBackPressed to detect.
     */
    override fun showOnTop(fragment: Fragment) {
        supportFragmentManager.commit {
            // Hide the current fragment and add the new one above it; back press restores it
            hide(currentFragment)
            add(R.id.main_fragment_container, fragment)
            addToBackStack(SHOWING_ON_TOP)
        }
    }

    /**
     * Includes fragments shown as dialogs, so a dialog can count as the current screen; last()
     * throws NoSuchElementException when no fragment is attached.
     */
    private val currentFragment: Fragment
        get() = supportFragmentManager.fragments.last()
    /**
     * Skips fragments hidden by showOnTop, unlike currentFragment.
     */
    private val currentVisibleFragment: Fragment?
        get() = supportFragmentManager.fragments.lastOrNull { it.isVisible }
    /**
     * Read from resources on every access, so it follows the resource qualifiers of the current
     * configuration.
     */
    private val isLargeScreen: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    /**
     * Goes through displayFragment, so whether it appears as a dialog depends on the control's
     * dialog flag and the screen size.
     */
    override fun displayEditVisitFragment(waitingRoomItem: WaitingRoomItem, onSaveCompleted: () -> Unit) {
        displayFragment(
            PostLoginManagedFragment.OnDemandQueueControl.EditVisitControl(
                waitingRoomItem,
                this,
                onSaveCompleted
            )
        )
    }

    override fun displayMessagePatientFragment(waitingRoomItem: WaitingRoomItem) {
        displayFragment(
            PostLoginManagedFragment.OnDemandQueueControl.MessagePatientControl(
                waitingRoomItem,
                this
            )
        )
    }

    override fun displayScheduledInviteFragment(
        appointment: VirtualAppointment,
        invite: VirtualAppointmentInvite?,
        backToQueue: Boolean
    ) {
        // The completion callback picks the next screen: the scheduled queue when backToQueue is
        // true, otherwise the details of the same appointment.
        displayFragment(
            PostLoginManagedFragment.ScheduledQueueControl.ScheduledInvitePatientControl(
                appointment,
                invite,
                {
                    if (backToQueue) {
                        displaySupportedFragment(PostLoginFragmentDef.SCHEDULED_QUEUE)
                    } else {
                        displayVisitDetailsFragment(appointment)
                    }
                }
            )
        )
    }

    override fun displaySupportedFragment(@PostLoginFragmentDef supportedFragment: String) {
        val postLoginManagedFragment: PostLoginManagedFragment = when(supportedFragment){
            PostLoginFragmentDef.SCHEDULED_QUEUE -> scheduledQueueSupportFragment
            PostLoginFragmentDef.ON_DEMAND_QUEUE -> onDemandQueueSupportFragment
            PostLoginFragmentDef.MAIN_MENU -> mainMenuSupportFragment
            PostLoginFragmentDef.NOTIFICATION_SETTINGS -> notificationSettingsSupportFragment
            PostLoginFragmentDef.SIGN_IN_SETTINGS -> signInSettingsFragment
            PostLoginFragmentDef.INVITE_PATIENT -> invitePatientSupportFragment
            else -> TODO("Unsupported function usage!")
        }
        displayFragment(postLoginManagedFragment, false)
    }

    /**
     * A new control is built on every call, carrying the given appointment.
     */
    override fun displayVisitDetailsFragment(appointment: VirtualAppointment) {
        displayFragment(PostLoginManagedFragment.ScheduledQueueControl.VisitDetailsControl(appointment, this))
    }

    companion object {
        /**
         * Banner type used both to add the critical message and to remove it later.
         */
        private const val CRITICAL_MESSAGE = "criticalMessage"
        private const val SHOWING_ON_TOP = "showingOnTop"
    }

}
