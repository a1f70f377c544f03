package com.lornevan.fmhprovider.activities.mibevo.children

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel
import com.lornevan.fmhprovider.data.models.telemed.ScheduledVisitDetails
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualVisitAttachment
import com.lornevan.fmhprovider.databinding.FragmentVideovisitSessionAttachmentsBinding
import com.lornevan.fmhprovider.databinding.SingleTextviewWbottomlineBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import listadapter.ListAdapterFactory
import kotlin.math.abs

@AndroidEntryPoint
class VideoSessionAttachmentsFragment : Hilt_VideoSessionAttachmentsFragment() {

    override val binding: FragmentVideovisitSessionAttachmentsBinding by lazy { FragmentVideovisitSessionAttachmentsBinding.inflate(layoutInflater) }
    override val onBackPressed: () -> Boolean = ::handleBackPress

    /* ****************************** COMPANION ******************************* */
    companion object {
        private const val SWIPE_MIN_DISTANCE = 120
        private const val SWIPE_THRESHOLD_VELOCITY = 200

        /**
         * Factory method used to capture IDs passed from activity when creating fragment. They are
         * the fragment's arguments, so each instance, and one the system re-creates, keeps its own.
         */
        fun newInstance(onDemandId: String? = null, scheduledId: String? = null): VideoSessionAttachmentsFragment {
            return VideoSessionAttachmentsFragment().apply {
                arguments = bundleOf("onDemandVisitId" to onDemandId, "scheduledVisitId" to scheduledId)
            }
        }
    }
    /* ************************* END COMPANION ******************************** */

    /* ***************************** SETTINGS ********************************* */

    @JvmField internal var viewingAttachment: VirtualVisitAttachment? = null
    /**
     * With an ID the fragment owns its own view model and loads the visit itself. Without one it
     * shares the activity's view model.
     */
    private val ownVM: VideoSessionViewModel by viewModels()
    private val activityVM: VideoSessionViewModel by activityViewModels()
    val videoSessionVM: VideoSessionViewModel get() = if (isFromQueue) ownVM else activityVM

    var actionBarIconRes: Int = R.drawable.x

    private var hasMultipleAttachments = false
    private val onDemandVisitId get() = arguments?.getString("onDemandVisitId")
    private val scheduledVisitId get() = arguments?.getString("scheduledVisitId")
    private val isFromQueue: Boolean
        get() = onDemandVisitId != null || scheduledVisitId != null

    /**
     * Predicate allows the attachments adapter to filter out attachments that have empty [VirtualVisitAttachment.attachmentId]s.
     */
    private object AttachmentIdFilter : ((VirtualVisitAttachment, Int) -> Boolean) {
        override fun invoke(attachment: VirtualVisitAttachment, index: Int): Boolean = attachment.attachmentId.isNotEmpty()
    }

    /**
     * Describes whether or not we have multiple attachments and can navigate to the attachments
     * list from the image view when it's showing.
     */
    private val allowBack: Boolean
        get() = !binding.rvMibevoAttachments.isVisible && hasMultipleAttachments

    /**
     * Callback for showing the next image in an inbox type iteration.
     */
    private fun loadNextImage(attachments: List<VirtualVisitAttachment>, attachmentPath: String) {
        attachments.indexOf(viewingAttachment).let {
            when {
                // Paging past either end isn't blocked here. loadImageAt rejects the out-of-range
                // index and logs it.
                it != -1 -> loadImageAt(it + 1, attachments, attachmentPath)
                else -> Timber.e("Can't find index of currently viewing attachment.")
            }
        }
    }

    /**
     * Callback for showing the previous image in an inbox type iteration.
     */
    private fun loadPreviousImage(attachments: List<VirtualVisitAttachment>, attachmentPath: String) {
        attachments.indexOf(viewingAttachment).let {
            when {
                it != -1 -> loadImageAt(it - 1, attachments, attachmentPath)
                else -> Timber.e("Can't find index of currently viewing attachment.")
            }
        }
    }

    /**
     * Show an image once the repository has acquired it from the API. If this is a dialog,
     * we'll resize it to accommodate the dimensions of the image so the frame doesn't look
     * so damn depressing and blank.
     */
    fun showImage() {
        // don't allow backing out of a single image.
        isCancelable = !hasMultipleAttachments

        binding.progressBar.hide()
        // This requires the image for viewingAttachment to be cached already. Callers reach here
        // only after checking imageMap or after attachmentLiveData reports that image.
        val bitmap = videoSessionVM.imageMap[viewingAttachment]!! as Bitmap
        var builder = Glide.with(requireContext())
            .asBitmap()
            .load(bitmap)
            .placeholder(R.drawable.ic_attachment)

        // if we have a dialog, resize according to the image's dimensions
        if (showsDialog) {
            // The smaller of the two screen-to-image ratios fits the whole image on screen, and
            // 0.8 leaves a margin. For example, a 1080x1920 screen and a 2160x1080 bitmap give
            // min(0.5, 1.78) = 0.5, so the override is 864x432.
            val widthHeightRatio = (resources.displayMetrics.widthPixels / bitmap.width.toFloat()).coerceAtMost(resources.displayMetrics.heightPixels / bitmap.height.toFloat())

            builder = builder.override(
                (bitmap.width * widthHeightRatio * 0.8f).toInt(),
                (bitmap.height * widthHeightRatio * 0.8f).toInt()
            )
        }
        builder.into(binding.photoview)
        binding.photoview.show()
    }

    /**
     * Switches the UI back into list mode and hides the image viewer.
     */
    private fun hideImage() {
        isCancelable = true
        binding.rvMibevoAttachments.show()
        binding.progressBar.hide()
        binding.photoview.hide()
        actionBarIconRes = R.drawable.x
        getString(R.string.attachments).run(::setToolbar)
    }

    /**
     * Loads an image in from the cache if it's already been downloaded. If loading, we show a progress
     * bar until the attachment is delivered.
     */
    private fun loadImageAt(loadIndex: Int, attachments: List<VirtualVisitAttachment>, attachmentPath: String) {
        // Out-of-range indexes leave the current image and toolbar untouched.
        if (loadIndex in 0..attachments.lastIndex) {
            viewingAttachment = attachments[loadIndex]

            setToolbar(viewingAttachment!!.name)
            binding.photoview.hide()
            binding.progressBar.show()

            // On a cache miss the progress bar stays up until the attachmentLiveData observer
            // calls showImage.
            if (videoSessionVM.imageMap[viewingAttachment] == null) {
                videoSessionVM.fetchImage(attachmentPath, viewingAttachment!!)
            } else {
                showImage()
            }
        } else {
            Timber.e("Can't load image at out of bounds index $loadIndex.")
        }
    }

    /**
     * Sets the title of the toolbar to the given string and configures the back button.
     *
     * @param title Title to set.
     */
    fun setToolbar(title: String) {
        // When the fragment is embedded rather than shown as a dialog, the activity's action bar
        // carries the title instead of the fragment's own toolbar.
        if (isFromQueue && !showsDialog) {
            binding.toolbar.toolbar.hide()
            updateActionBar(title)
        } else {
            with(binding.toolbar.toolbar) {

                setTitle(title)

                when {
                    allowBack || isFromQueue -> {
                        setNavigationIcon(if (allowBack) R.drawable.ic_activity_back else R.drawable.x)
                        setNavigationOnClickListener {
                            // allowBack is read at click time, so one listener serves both the
                            // image view and the list view.
                            when {
                                allowBack -> hideImage()
                                showsDialog -> dismiss()
                            }
                        }
                    }
                    else -> navigationIcon = null
                }
            }
        }
    }

    /* *************************** END SETTINGS ******************************* */

    /* ***************************** FUNCTIONS ******************************** */

    /**
     * Initial setup for the attachments, from which we set up the recycler view that queries for
     * attachment images. If only one image is present, skips the recycler view and downloads the
     * image.
     *
     * @param attachments   Attachments attach to the current session.
     * @param attachmentPath    Path parent used by the API to access the images.
     */
    private fun setupAttachments(attachments: List<VirtualVisitAttachment>, attachmentPath: String) {
        // With no attachments the layout is left exactly as inflated.
        if (attachments.isEmpty()) return

        // on create binder
        val onCreateBinder = { parent: ViewGroup, _: Int ->
            SingleTextviewWbottomlineBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        // set up recycler view
        if (attachments.size > 1) {
            // This must be set before any image opens, because allowBack and isCancelable both
            // depend on it.
            hasMultipleAttachments = true
            getString(R.string.attachments).run(::setToolbar)

            ListAdapterFactory.createAdapter(binding.rvMibevoAttachments, attachments.toMutableList()).addViewType(onCreateBinder, AttachmentIdFilter) { itemBinding, attachment ->
                with(itemBinding as SingleTextviewWbottomlineBinding) {
                    tvItem.text = attachment.name
                    // open the tapped attachment in the image viewer
                    root.setOnClickListener {
                        // The list is hidden before loading so that allowBack is already true when
                        // setToolbar runs, and the back arrow is shown.
                        binding.rvMibevoAttachments.hide()
                        // The index is looked up in the full list passed in, not in the adapter's
                        // filtered rows.
                        loadImageAt(attachments.indexOf(attachment), attachments, attachmentPath)
                    }
                }
            }

            // allow for swipe between images
            setupSwipe(attachments, attachmentPath)

        } // hide recycler view, load a single image
        else {
            // With one attachment there is no list to return to, so the image is fetched straight
            // away and back navigation stays off.
            viewingAttachment = attachments[0]
            binding.rvMibevoAttachments.hide()
            binding.progressBar.show()

            setToolbar(viewingAttachment!!.name)
            videoSessionVM.fetchImage(attachmentPath, viewingAttachment!!)
        }
    }

    /**
     * Allows the user to swipe between multiple images for each consultation, letting them walk
     * through an inbox-like iterator.
     *
     * @param attachments   Attachments allowed to swipe through.
     * @param attachmentPath Consultation ID used as path.
     */
    private fun setupSwipe(attachments: List<VirtualVisitAttachment>, attachmentPath: String) = binding.photoview.setOnSingleFlingListener { e1, e2, velocityX, _ ->
        if (binding.photoview.scale < 1.1f) {
            when {
                // A finger moving left by more than 120 px goes to the next image, and moving
                // right goes to the previous one. Both need a horizontal speed above 200.
                e1.x - e2.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> {
                    loadNextImage(attachments, attachmentPath)
                }
                e2.x - e1.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> {
                    loadPreviousImage(attachments, attachmentPath)
                }
            }
        }
        // The fling is always consumed, even when it doesn't switch images.
        true
    }

    /* **************************** END FUNCTIONS *************************** */

    /* **************************** OVERRIDES ******************************* */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        when {
            // If both IDs are set, the on-demand visit takes precedence.
            onDemandVisitId != null -> videoSessionVM.getOnDemandVisitDetails(onDemandVisitId!!)
            scheduledVisitId != null -> videoSessionVM.getScheduledVisitDetails(scheduledVisitId!!)
        }

        videoSessionVM.consultationLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccessful) {
                val consultation = it.responseCache as VirtualConsultationRequest
                consultation.attachments?.let { attachments ->
                    setupAttachments(attachments, consultation.id)
                }
            }
        })

        videoSessionVM.scheduledVisitLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccessful) {
                (it.responseCache as ScheduledVisitDetails).mVirtualAppointment.run {
                    attachments?.let { attachments ->
                        setupAttachments(attachments, visitId)
                    }
                }
            }
        })

        videoSessionVM.attachmentLiveData.observe(viewLifecycleOwner, {
            val attachment = it.first
            // Deliveries are ignored once the viewer has gone back to the list (the progress bar
            // is hidden) or has moved to another attachment, so a late fetch can't replace the
            // current image.
            if (binding.progressBar.isVisible && attachment == viewingAttachment) {
                showImage()
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After rotation, the dialog image is resized against the new display metrics.
        if (showsDialog && binding.photoview.isVisible) {
            showImage()
        }
    }
    /* ***************************** END OVERRIDES ******************************** */

    internal fun handleBackPress(): Boolean {
        // Returning true consumes the back press to go from image to list. Returning false lets
        // the default back handling run.
        if (allowBack) {
            hideImage()
            return true
        }
        return false
    }
}
