/*
 * Shows the on-demand waiting-room queue in a RecyclerView backed by FastAdapter, with a filter
 * box and dialogs for each visit action. Text typed in the filter goes to queueViewModel, which
 * publishes the filtered list on patientQueueLiveData; the observer loads it into the adapter and
 * toggles the empty-state message. Each QueueItemModel receives joinClickListener and callback,
 * which route clicks to a video visit, confirmation dialogs or the PostLoginListener. onAttach
 * must set listener before any option is handled, and setupQueue must run before
 * onSaveInstanceState touches fastAdapter. Queue refreshing runs only while the fragment is
 * resumed and not hidden.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.activities.queues.shared.QueueItem
import com.lornevan.fmhprovider.activities.queues.shared.QueueItemModel
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.databinding.ViewQueueBaseBinding
import com.lornevan.fmhprovider.utility.extensions.forceStackedButtons
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ModelAdapter

class OnDemandQueueFragment : Hilt_OnDemandQueueFragment() {

  /**
   * Inflated lazily with no parent, so every access in this fragment instance returns the same
   * binding and view tree.
   */
  override val binding: ViewQueueBaseBinding by lazy { ViewQueueBaseBinding.inflate(layoutInflater, null, false) }
  /**
   * Scoped to this fragment, unlike postLoginViewModel, which is shared with the host activity.
   */
  internal val queueViewModel: OnDemandViewModel by viewModels()
  private val postLoginViewModel: PostLoginViewModel by activityViewModels()
  /**
   * One Handler, created with the fragment, is shared by every QueueItemModel the adapter builds.
   */
  private val handler = Handler() // Passed to each QueueItemModel
  /**
   * Assigned in setupQueue; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var fastAdapter: FastAdapter<QueueItemModel>
  /**
   * Assigned in onAttach, from the parent fragment if it implements the interface, otherwise from
   * the host context.
   */
  private lateinit var listener: PostLoginListener

  private fun addHeader() {
    childFragmentManager.beginTransaction().apply {
      // The header is added only on a fresh start (see onActivityCreated), because after a restore
      // the child fragment manager recreates it and a second add would duplicate it.
      setReorderingAllowed(true)
      add(R.id.header_fragment, OnDemandHeaderFragment())
      commit()
    }
  }

  /**
   * Asks the user to confirm cancelling the visit of the given patient
   */
  private fun presentCancelVisitDialog(item: WaitingRoomItem?) {
    // A null item shows no dialog and cancels nothing.
    if (item == null) return
    val displayString = item.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED)

    val spannableMessage = SpannableString(
      getString(R.string.on_demand_cancel_visit_message, displayString)
    )
    val bSpan = StyleSpan(Typeface.BOLD)
    // Bolds the first occurrence of the name in the formatted message; for a message "Cancel visit
    // for Doe, Jane?" the name starts at 17 and is 9 long, so the span covers 17 to 26.
    spannableMessage.setSpan(
      bSpan,
      spannableMessage.indexOf(displayString),
      spannableMessage.indexOf(displayString) + displayString.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val builder = AlertDialog.Builder(requireContext())
    builder.setTitle(R.string.cancel_visit)
    builder.setMessage(spannableMessage)
    // Back presses and outside taps do not close the dialog, so only one of the two buttons can
    // close it.
    builder.setCancelable(false)

    builder.setPositiveButton(R.string.cancel_visit_affirmative,
      DialogInterface.OnClickListener { di, _ ->
        queueViewModel.cancelVisit(item)
        di.dismiss()
      })
    builder.setNegativeButton(R.string.cancel_visit_negative, DialogInterface.OnClickListener { di, _ -> di.cancel() })

    // Builds the dialog with its buttons forced into a vertical stack; it is shown on the next
    // line.
    val alertDialog = builder.forceStackedButtons()

    alertDialog.show()
  }

  /**
   * Asks the user to confirm ending the visit of the given patient
   */
  private fun presentEndVisitDialog(item: WaitingRoomItem?) {
    // Same flow as presentCancelVisitDialog, but the affirmative button ends the visit instead.
    if (item == null) return

    val displayString = item.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED)

    val spannableMessage = SpannableString(
      getString(R.string.on_demand_end_visit_message, displayString)
    )

    val bSpan = StyleSpan(Typeface.BOLD)
    spannableMessage.setSpan(
      bSpan,
      spannableMessage.indexOf(displayString),
      spannableMessage.indexOf(displayString) + displayString.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val builder = AlertDialog.Builder(requireContext())
    builder.setTitle(R.string.end_visit)
    builder.setMessage(spannableMessage)
    builder.setCancelable(false)

    builder.setPositiveButton(R.string.end_visit_affirmative,
      DialogInterface.OnClickListener { di, _ ->
        queueViewModel.endVisit(item)
        di.dismiss()
      })
    builder.setNegativeButton(R.string.end_visit_negative,
      DialogInterface.OnClickListener { di, _ -> di.cancel() })

    val alertDialog = builder.forceStackedButtons()

    alertDialog.show()
  }

  /**
   * Setup The Queue RecyclerView, wrapped with FastAdapter
   *
   * @param savedInstanceState needed to restore FastAdapter selections
   */
  private fun setupQueue(savedInstanceState: Bundle?) {
    // Wire up the EditText to update the queue
    binding.queueFilterInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(p0: Editable?) {
        // Every edit sends the whole current filter text, not just the change, so the view model
        // always filters from the full search string.
        queueViewModel.updateSearchString(p0?.toString()!!)
      }

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Setup the FastAdapter for the Queue
    val itemAdapter = ModelAdapter { i: QueueItem ->
      QueueItemModel(
        item = i,
        handler = this.handler,
        resources = resources,
        joinClickListener = joinClickListener,
        optionsClickListener = callback)
    }

    // Attach each adapter to the new FastAdapter in its order
    fastAdapter = FastAdapter.with(listOf(itemAdapter))

    binding.queueItemList.apply {
      adapter = fastAdapter
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    // Tied to the view lifecycle, so the observer stops when the view is destroyed and is
    // registered again with a new view.
    queueViewModel.patientQueueLiveData.observe(viewLifecycleOwner, { queue ->

      val currentQueue = itemAdapter.models

      // The adapter is reset only when the list content differs, so a refresh that returns the
      // same queue does not rebind the rows.
      if (queue != currentQueue) {
        timber.log.Timber.d("Updating On Demand Visits Queue")
        itemAdapter.set(queue)
        // Saved selections are applied after set so they refer to the newly loaded items.
        fastAdapter.withSavedInstanceState(savedInstanceState)
      }

      if (queue.isEmpty()) {

        // An empty list with an empty filter means nobody is waiting; with filter text it means
        // the search matched nothing.
        val message = if (binding.queueFilterInput.text.isEmpty()) {
          R.string.none_waiting
        } else {
          R.string.refine_search
        }
        binding.tvResultTitle.text = getString(R.string.no_results)
        binding.tvResultMessage.text = getString(message)

        binding.queueMessageContainer.show()
      } else {
        binding.queueMessageContainer.hide()
      }
    })
  }

  /**
   * Responsible for what to do when a user clicks the Join button: starts the
   * video visit, or warns when the user is not active.
   */
  private val joinClickListener: (item: QueueItem) -> Unit = { item ->

    if (queueViewModel.userIsActiveLiveData.value == true) {
      // Only an exact true starts the visit; false or a null value shows the warning. The cast
      // throws ClassCastException if the host activity is not a BaseActivity.
      VideoSessionActivity.startVideoVisit(requireActivity() as BaseActivity, item.getItem<WaitingRoomItem>())
    } else {
      val builder = AlertDialog.Builder(requireContext())
      builder.setTitle(getString(R.string.error))
      builder.setMessage(R.string.inactive_join_visit_warning)

      // The Yes handler receives this fragment; No uses a shared DismissOnClickListener instance.
      builder.setPositiveButton(R.string.yes, SetAvailableOnClickListener(this))
      builder.setNegativeButton(R.string.no, DismissOnClickListener.INSTANCE)

      // Builds and shows the dialog in one call.
      builder.show()
    }
  }

  /**
   * Handles the action chosen for a queue item
   */
  private val callback: (action: String, item: QueueItem) -> Unit = { action, item ->
    if (action == getString(R.string.cancel_visit)) {
      // Actions are matched against localized string resources, so item models must report exactly
      // these strings; any other action is ignored.
      presentCancelVisitDialog(item.getItem<WaitingRoomItem>())
    } else if (action == getString(R.string.message_patient)) {
      // Ask the listener to navigate to the Message Patient Fragment
      listener.displayMessagePatientFragment(item.getItem<WaitingRoomItem>())
    } else if (action == getString(R.string.edit)) {
      // Ask the listener to navigate to the Add/Edit Fragment
      listener.displayEditVisitFragment(
        item.getItem<WaitingRoomItem>(),
        RefreshQueueAction(this))
    } else if (action == getString(R.string.end_visit)) {
      presentEndVisitDialog(item.getItem<WaitingRoomItem>())
    }
  }

  /**
   * Sets up different observers which will react to [RepositoryRequest] and
   * update the UI with any errors which take place during an attempt to update that data.
   */
  private fun observeQueueUpdatesForErrors() {
    // Only failed requests change the UI, replacing the empty-state text with an error; a success
    // leaves the message container as the queue observer left it.
    queueViewModel.queueRequest.observe(viewLifecycleOwner, { request ->
      timber.log.Timber.d("New Queue Request Received")
      if (request.isSuccessful.not() ) {
        timber.log.Timber.d(request.exception)
        binding.tvResultTitle.text = getString(R.string.error_occurred)
        binding.tvResultMessage.text = getString(R.string.please_try_again)
        binding.queueMessageContainer.show()
      }
    })
  }

  /********************************************************************************
   *   Lifecycle methods
   ********************************************************************************/

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    //***
    //Update the ActionBar with the proper title
    //
    val subTitle = getString(R.string.on_demand_queue_title)
    updateActionBar(subTitle)

    // A non-null bundle means the fragment is being restored, and the header already exists.
    if (savedInstanceState == null) {
      addHeader()
    }
    // The same bundle is kept by the queue observer to restore selections each time the list
    // changes.
    setupQueue(savedInstanceState)

    observeQueueUpdatesForErrors()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException when neither the parent fragment nor the context implements
    // PostLoginListener.
    listener = (parentFragment as? PostLoginListener)
      ?: context as? PostLoginListener ?: throw ClassCastException("$context or $parentFragment must implement PostLoginActivityListener")
  }

  override fun onHiddenChanged(hidden: Boolean) {
    // Hide and show transactions do not call onPause or onResume, so refreshing is toggled here as
    // well.
    if (hidden) queueViewModel.stopRefreshingQueue()
    else if (!hidden) queueViewModel.startRefreshingQueue()
    super.onHiddenChanged(hidden)
  }

  override fun onPause() {
    // Refreshing stops before the fragment leaves the resumed state, so no queue updates are
    // requested while it is paused.
    queueViewModel.stopRefreshingQueue()
    super.onPause()
  }

  override fun onResume() {
    // Refreshing restarts each time the fragment resumes, including the first time it is shown.
    queueViewModel.startRefreshingQueue()
    super.onResume()
  }

  /**
   * Save FastAdapter's selections
   */
  override fun onSaveInstanceState(outState: Bundle) {
    //add the values which need to be saved from the adapter to the bundle
    fastAdapter.saveInstanceState(outState)
    // Needs fastAdapter to be set already, which setupQueue does from onActivityCreated.
    super.onSaveInstanceState(outState)
  }
}
