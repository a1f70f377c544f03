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
import b3.o_2
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.activities.queues.shared.QueueItem
import com.lornevan.fmhprovider.activities.queues.shared.QueueItemModel
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.databinding.ViewQueueBaseBinding
import com.lornevan.fmhprovider.utility.extensions.forceStackedButtons
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import java.util.Calendar
import l6.b_2
import m6.c_2

class OnDemandQueueFragment : Hilt_OnDemandQueueFragment() {

  override val binding: ViewQueueBaseBinding by lazy { ViewQueueBaseBinding.inflate(layoutInflater, null, false) }
  internal val queueViewModel: OnDemandViewModel by viewModels()
  private val postLoginViewModel: PostLoginViewModel by activityViewModels()
  /**
   * Created on the thread that builds the fragment and shared by every queue item model.
   */
  private val handler = Handler() // Passed to each QueueItemModel
  private lateinit var fastAdapter: b_2<QueueItemModel>
  private lateinit var listener: PostLoginListener

  private fun addHeader() {
    childFragmentManager.beginTransaction().apply {
      f()
      c(R.id.header_fragment, OnDemandHeaderFragment())
      e()
    }
  }

  /**
   * Asks the user to confirm cancelling the visit of the given patient
   */
  private fun presentCancelVisitDialog(l: WaitingRoomItem?) {
    if (l == null) return
    // The same display string is the format argument and the text searched for the bold span, so
    // the formatted message must contain it unchanged.
    val displayString = l.patient.getDisplayString(Calendar.DAY_OF_MONTH)

    val spannableMessage = SpannableString(
      getString(R.string.on_demand_cancel_visit_message, displayString)
    )
    val bSpan = StyleSpan(Typeface.BOLD)
    spannableMessage.setSpan(
      bSpan,
      spannableMessage.indexOf(displayString),
      spannableMessage.indexOf(displayString) + displayString.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val builder = AlertDialog.Builder(requireContext())
    builder.g(R.string.cancel_visit)
    builder.a.f = spannableMessage
    builder.a.m = false

    builder.e(R.string.cancel_visit_affirmative,
      DialogInterface.OnClickListener { di, _ ->
        queueViewModel.cancelVisit(l)
        // Confirming dismisses the dialog only after the cancel request has been handed to the
        // view model.
        di.dismiss()
      })
    builder.c(R.string.cancel_visit_negative, DialogInterface.OnClickListener { di, _ -> di.cancel() })

    val alertDialog = builder.forceStackedButtons()

    alertDialog.show()
  }

  /**
   * Asks the user to confirm ending the visit of the given patient
   */
  private fun presentEndVisitDialog(l: WaitingRoomItem?) {
    if (l == null) return

    val displayString = l.patient.getDisplayString(Calendar.DAY_OF_MONTH)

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
    builder.g(R.string.end_visit)
    builder.a.f = spannableMessage
    builder.a.m = false

    builder.e(R.string.end_visit_affirmative,
      DialogInterface.OnClickListener { di, _ ->
        queueViewModel.endVisit(l)
        // Confirming dismisses the dialog only after the end request has been handed to the view
        // model.
        di.dismiss()
      })
    builder.c(R.string.end_visit_negative,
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
        // Runs after every edit, so the search string follows each keystroke.
        queueViewModel.updateSearchString(p0?.toString()!!)
      }

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Setup the FastAdapter for the Queue
    val itemAdapter = c_2 { i: QueueItem ->
      QueueItemModel(
        model = i,
        handler = this.handler,
        resources = resources,
        clickListener = joinClickListener,
        actionsListener = callback)
    }

    val adapters = o_2.F(itemAdapter)
    // Attach each adapter to the new FastAdapter in its order
    fastAdapter = b_2<QueueItemModel>().apply {
      a.addAll(adapters)
      for (order in 0 until a.size) {
        val adapter = a[order]
        adapter.b(this)
        adapter.c(order)
      }
      a()
    }

    binding.queueItemList.apply {
      adapter = fastAdapter
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    queueViewModel.patientQueueLiveData.observe(requireActivity(), { queue ->

      val currentQueue = itemAdapter.a().map { it.model }

      // Items are replaced only when the models differ in content or order, so a refresh that
      // returns the same queue leaves the list and its restored selections untouched.
      if (queue != currentQueue) {
        h9.a_2.a("Updating On Demand Visits Queue")
        itemAdapter.g(itemAdapter.f(queue), true, null)
        b_2.j(fastAdapter, savedInstanceState, null, 2, null)
      }

      // An empty filter means nobody is waiting at all. Otherwise the search text excluded every
      // patient, so the message suggests refining it.
      if (queue.isEmpty()) {

        val message = if (binding.queueFilterInput.text.isEmpty()) {
          R.string.none_waiting
        } else {
          R.string.refine_search
        }
        // This message area is shared with the request error handler below. A later non-empty
        // queue hides it again, including any error shown there.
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
      // Visits start only while the user is active. Otherwise the dialog below offers to make the
      // user available instead.
      VideoSessionActivity.startVideoVisit(requireActivity() as BaseActivity, item.item as WaitingRoomItem)
    } else {
      val builder = AlertDialog.Builder(requireContext())
      builder.a.d = getString(R.string.error)
      builder.b(R.string.inactive_join_visit_warning)

      builder.e(R.string.yes, SetAvailableOnClickListener(this))
      builder.c(R.string.no, DismissOnClickListener)

      builder.h()
    }
  }

  /**
   * Handles the action chosen for a queue item
   */
  private val callback: (action: String, item: QueueItem) -> Unit = { action, item ->
    if (action == getString(R.string.cancel_visit)) {
      presentCancelVisitDialog(item.item as WaitingRoomItem)
    } else if (action == getString(R.string.message_patient)) {
      // Ask the listener to navigate to the Message Patient Fragment
      listener.displayMessagePatientFragment(item.item as WaitingRoomItem)
    } else if (action == getString(R.string.edit)) {
      // Ask the listener to navigate to the Add/Edit Fragment
      listener.displayEditVisitFragment(
        item.item as WaitingRoomItem,
        RefreshQueueAction(this))
    } else if (action == getString(R.string.end_visit)) {
      presentEndVisitDialog(item.item as WaitingRoomItem)
    }
  }

  /**
   * Sets up different observers which will react to [RepositoryRequest] and
   * update the UI with any errors which take place during an attempt to update that data.
   */
  private fun observeQueueUpdatesForErrors() {
    queueViewModel.queueRequest.observe(requireActivity(), { request ->
      h9.a_2.a("New Queue Request Received")
      // Only failures touch the UI. A successful request leaves the message area as the queue
      // observer last set it.
      if (request.isSuccessful.not() ) {
        h9.a_2.b(request.exception)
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

    // The header is added only on first creation, because the child fragment manager restores it
    // after recreation and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      addHeader()
      setupQueue(savedInstanceState)

      observeQueueUpdatesForErrors()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A parent fragment takes precedence over the host activity. If neither implements the
    // listener, attaching fails at once rather than at the first action.
    listener = (parentFragment as? PostLoginListener)
      ?: context as? PostLoginListener ?: throw ClassCastException("$context or $parentFragment must implement PostLoginActivityListener")
  }

  override fun onHiddenChanged(hidden: Boolean) {
    // Refreshing stops whenever the queue is not visible. Hiding the fragment does not pause it,
    // so onPause alone would keep refreshing a hidden queue.
    if (hidden) queueViewModel.stopRefreshingQueue()
    else if (!hidden) queueViewModel.startRefreshingQueue()
    super.onHiddenChanged(hidden)
  }

  override fun onPause() {
    // Paired with onResume, so refreshing runs only while the fragment is resumed.
    queueViewModel.stopRefreshingQueue()
    super.onPause()
  }

  override fun onResume() {
    queueViewModel.startRefreshingQueue()
    super.onResume()
  }

  /**
   * Save FastAdapter's selections
   */
  override fun onSaveInstanceState(outState: Bundle) {
    //add the values which need to be saved from the adapter to the bundle
    l6.b_2.i(fastAdapter, outState, null, 2, null)
    super.onSaveInstanceState(outState)
  }
}
