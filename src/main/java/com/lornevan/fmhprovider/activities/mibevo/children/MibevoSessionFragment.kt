/*
 * Runs a video session through a Connector that lives in an activity-scoped VideoSessionViewModel
 * and draws into the viewSelf frame. onCreateView sets up the connector with privacy on and
 * auto-reconnect enabled. startVideoSession connects, by token or as a guest, then registers
 * remote-device, participant and chat listeners and lays out the self view. The connector then
 * calls back into this class for success, failure, disconnect and reconnect events, which drive a
 * loading overlay and retry dialogs. Lifecycle methods move the connector between foreground and
 * background and keep camera, microphone and speaker privacy in line with the parentView buttons,
 * through fields and the saved-state Bundle.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.github.zagum.switchicon.SwitchIconView
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel
import com.lornevan.fmhprovider.data.models.telemed.MibevoChatDTO
import com.lornevan.fmhprovider.data.models.telemed.MibevoSettings
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.FragmentMibevoBinding
import com.lornevan.fmhprovider.utility.extensions.show
import com.mibevo.MibevoClient.Connector.Connector
import com.mibevo.MibevoClient.Connector.ConnectorPkg
import com.mibevo.MibevoClient.Device.Device
import com.mibevo.MibevoClient.Device.RemoteCamera
import com.mibevo.MibevoClient.Device.RemoteMicrophone
import com.mibevo.MibevoClient.Endpoint.ChatMessage
import com.mibevo.MibevoClient.Endpoint.Participant
import timber.log.Timber
import java.util.ArrayList
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The fragment is both the connect listener passed as `this` to connect and connectToRoomAsGuest,
 * and the reconnect listener registered in onCreateView.
 */
class MibevoSessionFragment : Fragment(), Connector.IConnect,
    Connector.IRegisterReconnectEventListener {

    internal lateinit var binding: FragmentMibevoBinding
    /**
     * Set in onPause when the audio mode is not normal. Cleared in onResume only after audio focus
     * is granted and the mic buttons have been clicked again.
     */
    private var wasInterrupted = false
    /**
     * Only onMicBtnClicked sets this to true. It holds the microphone privacy that follows the
     * latest toggle. onPause waits on it and onResume resets it.
     */
    private var isMuted = false
    /**
     * Assigned through setParentView. Several methods dereference it with !!, so it must be set
     * before onPause, onSaveInstanceState, the spinner helpers or mibevoMinimumReady run.
     */
    internal var parentView: MibevoPresenterAdapter? = null
    /**
     * Filled from parentView.soundBtns on the first onPause or onResume that finds it empty. Each
     * entry is clicked to toggle the microphone state programmatically.
     */
    private var micBtns = arrayOf<SwitchIconView>()
    /**
     * Lets the first onResume act on a non-normal audio mode differently from later resumes.
     */
    private var isFirstTime = true;
    private lateinit var audioManager: AudioManager
    private lateinit var patientStatus: TextView

    /**
     * The next three fields are snapshots taken in onPause, or restored in onActivityCreated. They
     * are applied at the end of onResume, so the connector returns to the states it had before
     * backgrounding.
     */
    private var deaffened = false
    private var muted = false
    private var cameraHidden = false
    /**
     * These two are filled only from the saved Bundle and default to false. onResume applies them
     * when the overlay is not visible.
     */
    private var micPrivacy = false
    private var cameraPrivacy = false

    private val videoSessionVM: VideoSessionViewModel by activityViewModels()

    /**
     * Becomes true once showViewAt succeeds. It stops listenForMibevoRemote from registering
     * listeners again and is saved in the Bundle across recreation.
     */
    private var isMibevoReady = false

    private val viewSelf: FrameLayout
        get() = binding.viewSelf

    /**
     * Runs after connecting and again on each remote camera or microphone added, so privacy and
     * the view layout can be applied more than once.
     */
    private fun mibevoMinimumReady() {
        Timber.d("mibevoMinimumReady")
        // Privacy is the negation of the button's state. Camera reads cameraBtns[1] and microphone
        // reads soundBtns[0], the same indexes used in onPause and onSaveInstanceState.
        videoSessionVM.connector?.setCameraPrivacy(
            parentView!!.cameraBtns[1].isIconEnabled.not()
        )
        videoSessionVM.connector?.setMicrophonePrivacy(
            parentView!!.soundBtns[0].isIconEnabled.not()
        )
        // Posted so measuredWidth and measuredHeight are read after viewSelf has been laid out.
        // Before layout both are 0. isMibevoReady is false when there is no connector.
        viewSelf.post {
            isMibevoReady = videoSessionVM.connector?.showViewAt(
                viewSelf, 0, 0, viewSelf.measuredWidth, viewSelf.measuredHeight
            ) ?: false
            parentView!!.unhideSideButtons()
        }
    }

    /**
     * switchState flips the icon. Privacy is sent as the negation of the new state, so an enabled
     * icon means the camera is shared.
     */
    fun onCameraBtnClicked(btn: SwitchIconView) {
        btn.switchState(true)
        videoSessionVM.connector?.setCameraPrivacy(btn.isIconEnabled.not())
    }


    /**
     * Same toggle pattern as the camera. isMuted is then updated from the new icon state, so it
     * matches the microphone privacy just sent.
     */
    fun onMicBtnClicked(btn: SwitchIconView) {
        btn.switchState(true)
        videoSessionVM.connector?.setMicrophonePrivacy(btn.isIconEnabled.not())
        isMuted = btn.isIconEnabled.not()
    }

    /**
     * The button states are copied into fields first, then camera and microphone are forced
     * private while the connector is in background mode. onResume puts the copied states back.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        deaffened = parentView!!.soundBtns[1].isIconEnabled.not()
        muted = parentView!!.soundBtns[0].isIconEnabled.not()
        cameraHidden = parentView!!.cameraBtns[1].isIconEnabled.not()
        videoSessionVM.connector?.setMode(Connector.ConnectorMode.MIBEVO_CONNECTORMODE_Background)
        videoSessionVM.connector?.setCameraPrivacy(true)
        videoSessionVM.connector?.setMicrophonePrivacy(true)
        // When the audio mode is not normal, every sound button is clicked again and again until
        // isMuted becomes true. Only a click that reaches onMicBtnClicked changes isMuted here.
        if (audioManager.mode != AudioManager.MODE_NORMAL) {
            if (micBtns.isEmpty()) {
                parentView?.let { micBtns = it.soundBtns }
            }
            wasInterrupted = true
            while (!isMuted) {
                for (btn in micBtns) {
                    btn.callOnClick()
                }
            }
        }
    }

    /**
     * The keys are read back in onActivityCreated. The privacy values use the same button indexes
     * as onPause: cameraBtns[1] and soundBtns[0].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_CAMERAPRIVACY, parentView!!.cameraBtns[1].isIconEnabled.not())
        outState.putBoolean(BUNDLE_VIDEOSHOWING, isMibevoReady)
        outState.putBoolean(BUNDLE_MICPRIVACY, parentView!!.soundBtns[0].isIconEnabled.not())
    }

    /**
     * Speaker privacy follows the same negated-icon rule as the camera and microphone buttons.
     */
    fun onSoundBtnClicked(btn: SwitchIconView) {
        btn.switchState(true)
        videoSessionVM.connector?.setSpeakerPrivacy(btn.isIconEnabled.not())
    }

    /**
     * runOnUiThread runs the block at once when already on the UI thread and otherwise posts it.
     * This keeps the view changes on the main thread when the connector callbacks call in.
     */
    private fun hideSpinner() {
        requireActivity().runOnUiThread {
            binding.viewLoading.visibility = View.INVISIBLE
            parentView!!.showSideButtons(true)
        }
    }

    /**
     * Listeners are added only while isMibevoReady is false. Because onResume and
     * startVideoSession both call this, every call made before showViewAt succeeds adds another
     * set of listeners.
     */
    private fun listenForMibevoRemote() {
        Timber.d("listenForMibevoRemote- isMibevoReady: $isMibevoReady")
        if (!isMibevoReady) {
            videoSessionVM.connector?.let {
                it.reportLocalParticipantOnJoined(true)
                it.registerRemoteMicrophoneEventListener(object :
                    Connector.IRegisterRemoteMicrophoneEventListener {
                    override fun onRemoteMicrophoneAdded(
                        microphone: RemoteMicrophone?,
                        participant: Participant?
                    ) {
                        // Any remote microphone or camera appearing makes the self view and
                        // privacy be applied again. The removed and state-updated callbacks do
                        // nothing.
                        mibevoMinimumReady()
                    }

                    override fun onRemoteMicrophoneRemoved(
                        microphone: RemoteMicrophone?,
                        participant: Participant?
                    ) {
                    }

                    override fun onRemoteMicrophoneStateUpdated(
                        microphone: RemoteMicrophone?,
                        participant: Participant?,
                        state: Device.DeviceState?
                    ) {
                    }
                })
                it.registerRemoteCameraEventListener(object :
                    Connector.IRegisterRemoteCameraEventListener {
                    override fun onRemoteCameraAdded(
                        camera: RemoteCamera?,
                        participant: Participant?
                    ) {
                        mibevoMinimumReady()
                    }

                    override fun onRemoteCameraRemoved(
                        camera: RemoteCamera?,
                        participant: Participant?
                    ) {
                    }

                    override fun onRemoteCameraStateUpdated(
                        camera: RemoteCamera?,
                        participant: Participant?,
                        state: Device.DeviceState?
                    ) {
                    }
                })
                it.registerParticipantEventListener(object :
                    Connector.IRegisterParticipantEventListener {
                    override fun onDynamicParticipantChanged(list: ArrayList<Participant>?) {
                    }

                    override fun onLoudestParticipantChanged(
                        participant: Participant?,
                        isAudioOnly: Boolean
                    ) {
                    }

                    // The local participant maps its own connector userId to the app user id in
                    // the view model. For a remote participant, the app user id is sent as a
                    // MibevoChatDTO JSON chat message instead, the format onChatMessageReceived
                    // parses. Both branches do nothing when SessionState has no user id.
                    override fun onParticipantJoined(participant: Participant?) {
                        participant?.let { mibevoParticipant ->
                            if (mibevoParticipant.isLocal) {
                                SessionState.user?.id?.let {
                                    videoSessionVM.addOrUpdateActiveParticipant(
                                        participantId = mibevoParticipant.userId,
                                        fmhUserId = it,
                                    )
                                    parentView?.didUpdateActiveParticipants()
                                }
                            } else {
                                SessionState.user?.id?.let { fmhUserId ->
                                    val dto = MibevoChatDTO(fmhUserId)
                                    val body = BaseApplication.INTERNAL_GSON.toJson(dto)
                                    it.sendChatMessage(body)
                                }
                            }
                        }
                    }

                    // Removes by the connector userId only, then tells parentView so its display
                    // can be refreshed.
                    override fun onParticipantLeft(participant: Participant?) {
                        participant?.let { mibevoParticipant ->
                            videoSessionVM.removeActiveParticipant(
                                participantId = mibevoParticipant.userId,
                            )
                            parentView?.didUpdateActiveParticipants()
                        }
                    }
                })
                it.registerMessageEventListener(object :
                    Connector.IRegisterMessageEventListener {
                    override fun onChatMessageReceived(
                        participant: Participant?,
                        chatMessage: ChatMessage
                    ) {
                        // Messages with no participant are ignored. So are bodies that do not
                        // deserialise to MibevoChatDTO and bodies without fmhUserIdString.
                        participant?.let { mibevoParticipant ->
                            val dto = runCatching { BaseApplication.INTERNAL_GSON.fromJson(
                                chatMessage.body,
                                MibevoChatDTO::class.java
                            ) }.getOrNull()

                            // Only a message whose fmhUserIdString is non-null adds or updates the
                            // sender's mapping. The key is the sender's connector userId, the same
                            // key onParticipantLeft removes.
                            dto?.let {
                                it.fmhUserIdString?.let { fmhUserId ->
                                    videoSessionVM.addOrUpdateActiveParticipant(
                                        participantId = mibevoParticipant.userId,
                                        fmhUserId = fmhUserId,
                                    )
                                    parentView?.didUpdateActiveParticipants()
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Track Mibevo bugs and issues.
     */
    private fun logErrorReason(reason: String) {
        // The reason string goes into the Crashlytics log, and one "Failure" event is tracked
        // under VideoVisit / VideoConnectionStatus. For example, a fail reason enum name becomes
        // "Mibevo Connection Failure: <name>".
        BaseApplication.mInstance.crashlytics.log(
            String.format("Mibevo Connection Failure: %s", reason)
        )
        BaseApplication.mInstance.trackEvent(
            CATEGORY_VV, ACTION_VV_CONNECTION, "Failure"
        )
    }

    /**
     * Side buttons are hidden while the overlay shows the reconnecting text. hideSpinner reverses
     * both. It is used by onReconnecting and before each manual retry.
     */
    private fun showSpinner() {
        requireActivity().runOnUiThread {
            parentView!!.showSideButtons(false)
            binding.viewLoading.setBackground(R.color.vv_overlay_color)
            binding.viewLoading.setText(getString(R.string.reconnecting))
            binding.viewLoading.setTextColor(R.color.white)
            binding.viewLoading.visibility = View.VISIBLE
        }
    }

    /**
     * A token plus a sessionId is preferred. Otherwise a roomKey plus a roomPin joins as a guest.
     * If neither pair is complete, an exception is recorded and nothing connects.
     */
    private fun startVideoSession(settings: MibevoSettings, fullName: String?) {
        if (settings.token == null || settings.sessionId == null
        ) {
            if (settings.roomKey == null || settings.roomPin == null
            ) {
                val ex = Throwable("Missing Mibevo connection credentials.")
                FirebaseCrashlytics.getInstance().recordException(ex)
                return
            }
            // Join the room as a guest with its key and pin
            Timber.d("startVideoSession- connectToRoomAsGuest")
            // The connect call, the listener registration and mibevoMinimumReady run in one posted
            // block, so the listeners are registered straight after the connect call.
            // mibevoMinimumReady then posts again to read the laid-out size.
            viewSelf.post {
                videoSessionVM.connector?.connectToRoomAsGuest(
                    /* host */
                    settings.host,
                    /* displayName */
                    fullName,
                    /* roomKey */
                    settings.roomKey,
                    /* roomPin */
                    settings.roomPin,
                    /* Listener */
                    this
                )
                listenForMibevoRemote()
                mibevoMinimumReady()
            }
        } else {
            // Connect with the session token
            Timber.d("startVideoSession- connect")
            // Spaces in the token become '+' before sending. For example, "ab cd" is sent as
            // "ab+cd".
            viewSelf.post {
                videoSessionVM.connector?.connect(
                    /* host */
                    settings.host,
                    /* token */
                    settings.token!!.replace(' ', '+'),
                    /* displayName */
                    fullName,
                    /* resourceId */
                    settings.sessionId,
                    /* Listener */
                    this
                )
                listenForMibevoRemote()
                mibevoMinimumReady()
            }
        }
    }

    /**
     * The view is shown again at viewSelf's current measured size. Unlike mibevoMinimumReady, the
     * result does not change isMibevoReady.
     */
    private fun viewConfigChanged() {
        Timber.d("viewConfigChanged")
        viewSelf.post {
            videoSessionVM.connector?.showViewAt(
                viewSelf, 0, 0, viewSelf.measuredWidth, viewSelf.measuredHeight
            )
        }
    }

    internal fun isMibevoReady() = isMibevoReady

    /**
     * Restores the three saved flags. Without a saved state, all the fields keep their false
     * defaults.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            isMibevoReady = it.getBoolean(BUNDLE_VIDEOSHOWING)
            cameraPrivacy = it.getBoolean(BUNDLE_CAMERAPRIVACY)
            micPrivacy = it.getBoolean(BUNDLE_MICPRIVACY)
            // The end of onResume applies these, so they start from the restored privacy.
            cameraHidden = cameraPrivacy
            muted = micPrivacy
        }
    }

    /**
     * audioManager is set here because onPause and onResume read it, and onAttach runs before
     * both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun onCameraSwapBtnClicked() {
        videoSessionVM.connector?.cycleCamera()
    }

    /**
     * The spinner is hidden and a dialog that cannot be cancelled is shown. Its only button
     * retries with the stored settings, and there is no dismiss button, unlike onFailure.
     */
    override fun onConferenceLost(error: Connector.ConnectorFailReason?) {
        hideSpinner()
        activity?.runOnUiThread {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(R.string.video_connection_failed)
            alert.setMessage(R.string.video_connection_failed_first)
            alert.setCancelable(false)
            // Try again reconnects with the stored settings and the user's full name, or the
            // provider string when there is no name. mibevoSettings must already be set.
            alert.setPositiveButton(R.string.try_again) { _, _ ->
                showSpinner()
                startVideoSession(videoSessionVM.mibevoSettings!!, SessionState.user?.fullName ?: getString(R.string.provider))
            }
            alert.show()
        }
    }

    /**
     * The view is shown again only after the next global layout, when the measured size reflects
     * the new configuration. The listener removes itself, so it runs once per change. Nothing
     * happens if the observer is no longer alive.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.d("onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        val vto: ViewTreeObserver = binding.root.viewTreeObserver
        if (!vto.isAlive) {
            return
        }
        vto.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewConfigChanged()
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The UI context is set before initConnector. Auto-reconnect is limited to 4 attempts with a
     * back-off value of 1, and its events come back to onReconnecting and onReconnected.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMibevoBinding.inflate(inflater, container, false)
        ConnectorPkg.setApplicationUIContext(context)
        videoSessionVM.initConnector(viewSelf)
        patientStatus = binding.tvPatientStatus
        // Camera and microphone start private. mibevoMinimumReady later sets them from the button
        // states.
        videoSessionVM.connector?.setCameraPrivacy(true)
        videoSessionVM.connector?.setMicrophonePrivacy(true)
        videoSessionVM.connector?.setAutoReconnect(true)
        videoSessionVM.connector?.setAutoReconnectMaxAttempts(4)
        videoSessionVM.connector?.setAutoReconnectAttemptBackOff(1)
        videoSessionVM.connector?.registerReconnectEventListener(this)
        return binding.root
    }

    /**
     * The view model's connector reference and the UI context are both cleared. Later connector
     * calls here then do nothing through the safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoSessionVM.connector = null
        ConnectorPkg.setApplicationUIContext(null)
    }

    /**
     * A normal disconnect is not reported. Any other reason is logged to Crashlytics and analytics
     * by its enum name.
     */
    override fun onDisconnected(error: Connector.ConnectorDisconnectReason?) {
        Timber.d("onDisconnected- reason: ${error?.name}")
        when (error) {
            Connector.ConnectorDisconnectReason.MIBEVO_CONNECTORDISCONNECTREASON_Disconnected -> {
                // Regular disconnect, nothing to report
            }
            else -> logErrorReason(error!!.name)
        }
    }

    /**
     * The failure is logged whatever the user chooses. Try again shows the spinner and reconnects,
     * and Dismiss hides it.
     */
    override fun onFailure(failReason: Connector.ConnectorFailReason) {
        Timber.d("onFailure- reason: ${failReason.name}")
        activity?.runOnUiThread {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(R.string.video_connection_failed)
            alert.setMessage(R.string.video_connection_failed_final)
            alert.setCancelable(false)
            alert.setPositiveButton(R.string.try_again) { _, _ ->
                showSpinner()
                startVideoSession(videoSessionVM.mibevoSettings!!, SessionState.user?.fullName ?: getString(R.string.provider))
            }
            alert.setNegativeButton(R.string.dismiss) { _, _ ->
                hideSpinner()
            }
            alert.show()
        }
        logErrorReason(failReason.name)
    }

    /**
     * Ends the reconnecting overlay that onReconnecting showed.
     */
    override fun onReconnected() {
        hideSpinner()
    }

    /**
     * Each failed attempt shows the overlay again. A successful reconnect hides it.
     */
    override fun onReconnecting(
        failedAttempt: Int,
        maxAttemptsLeft: Int,
        error: Connector.ConnectorFailReason?
    ) {
        Timber.d("Reconnect: attempt- $failedAttempt")
        showSpinner()
    }

    /**
     * The connector returns to foreground mode. The Bundle privacy is applied only when the
     * overlay is not visible. The copies from onPause are applied last, so they take precedence.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        if (micBtns.isEmpty()) {
            parentView?.let { micBtns = it.soundBtns }
        }
        videoSessionVM.connector?.setMode(Connector.ConnectorMode.MIBEVO_CONNECTORMODE_Foreground)
        if (binding.overlay.visibility != View.VISIBLE) {
            videoSessionVM.connector?.setCameraPrivacy(cameraPrivacy)
            videoSessionVM.connector?.setMicrophonePrivacy(micPrivacy)
        }
        // On the first resume, a non-normal audio mode makes every mic button be clicked once.
        if (isFirstTime) {
            if (audioManager.mode != AudioManager.MODE_NORMAL) {
                for (btn in micBtns) {
                    btn.callOnClick()
                }
            }
            isFirstTime = false
        } else {
            // && binds tighter than ||, so this reads mode != NORMAL || (isMuted &&
            // wasInterrupted). For example, normal mode with isMuted and wasInterrupted both true
            // still enters the block.
            if (audioManager.mode != AudioManager.MODE_NORMAL || isMuted && wasInterrupted) {
                // Focus is requested for the voice-call stream. The focus listener switches the
                // audio mode back to normal for any change other than AUDIOFOCUS_NONE. Only when
                // the request is granted are the buttons clicked again and both flags cleared.
                if (audioManager.requestAudioFocus(
                        { i: Int ->
                            if (i != AudioManager.AUDIOFOCUS_NONE) {
                                audioManager.mode = AudioManager.MODE_NORMAL
                            }
                        },
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN
                    ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    for (btn in micBtns) {
                        btn.callOnClick()
                    }
                    isMuted = false
                    wasInterrupted = false
                }
            }
        }
        // These apply the states copied in onPause, or restored from the Bundle, and override the
        // privacy values set earlier in this method.
        videoSessionVM.connector?.setCameraPrivacy(cameraHidden)
        videoSessionVM.connector?.setMicrophonePrivacy(muted)
        videoSessionVM.connector?.setSpeakerPrivacy(deaffened)

        listenForMibevoRemote()
    }

    /**
     * Public entry point for starting the session. The settings and name pass unchanged to
     * startVideoSession.
     */
    fun onStartVideoBtnClicked(mibevoSettings: MibevoSettings, fullName: String?) {
        startVideoSession(mibevoSettings, fullName)
    }

    /**
     * Hides the connecting overlay and tracks a "Success" event under the same category and action
     * as logErrorReason.
     */
    override fun onSuccess() {
        Timber.d("onSuccess")
        hideSpinner()
        BaseApplication.mInstance.trackEvent(
            CATEGORY_VV, ACTION_VV_CONNECTION, "Success"
        )
    }

    fun setParentView(parent: MibevoPresenterAdapter) {
        parentView = parent
    }

    /**
     * The status is put into the patient_is string resource, which is parsed as HTML.
     * patientStatus is set in onCreateView, so this must not run before it.
     */
    fun setPatientStatus(status: String) {
        patientStatus.text = Html.fromHtml(getString(R.string.patient_is, status))
        patientStatus.show()
    }

    internal fun showInstructionText() {
        binding.tvEveryoneAdmitted.show()
    }

    /**
     * The three Bundle keys are shared by onSaveInstanceState and onActivityCreated. The other two
     * strings are the analytics category and action for connection events.
     */
    companion object {
        private const val ACTION_VV_CONNECTION = "VideoConnectionStatus"
        private const val BUNDLE_CAMERAPRIVACY = "bundle_cameraprivacy"
        private const val BUNDLE_MICPRIVACY = "bundle_micprivacy"
        private const val BUNDLE_VIDEOSHOWING = "bundle_videoshowing"
        private const val CATEGORY_VV = "VideoVisit"
    }
}
