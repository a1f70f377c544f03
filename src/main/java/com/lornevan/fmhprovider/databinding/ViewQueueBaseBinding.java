/*
 * Binds the queue base layout, exposing seven required views. They are a fragment container for a
 * header, a progress bar, a filter text input, a RecyclerView for the items, and a message
 * container with its title and message text views. inflate builds the tree and passes its root to
 * bind, which checks each id in turn and throws naming the first one missing.
 */
package com.lornevan.fmhprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ViewQueueBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the FragmentContainerView itself; whatever fragment it hosts is not part of this
   * binding.
   */
  @NonNull
  public final FragmentContainerView headerFragment;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final EditText queueFilterInput;

  @NonNull
  public final RecyclerView queueItemList;

  @NonNull
  public final LinearLayout queueMessageContainer;

  @NonNull
  public final TextView tvResultMessage;

  @NonNull
  public final TextView tvResultTitle;

  private ViewQueueBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView headerFragment, @NonNull BlockingProgressBar progressBar,
      @NonNull EditText queueFilterInput, @NonNull RecyclerView queueItemList,
      @NonNull LinearLayout queueMessageContainer, @NonNull TextView tvResultMessage,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.headerFragment = headerFragment;
    this.progressBar = progressBar;
    this.queueFilterInput = queueFilterInput;
    this.queueItemList = queueItemList;
    this.queueMessageContainer = queueMessageContainer;
    this.tvResultMessage = tvResultMessage;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the inflated root is neither attached nor given a container's
   * layout params.
   */
  @NonNull
  public static ViewQueueBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQueueBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root. When attachToParent
    // is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_queue_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQueueBaseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup in this block is required; a null at any step breaks out with id naming that
    // view.
    missingId: {
      // Search order follows the fields, so if both header_fragment and queue_item_list were
      // absent, only header_fragment would be reported.
      id = R.id.header_fragment;
      FragmentContainerView headerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (headerFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BlockingProgressBar progressBar = (BlockingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.queue_filter_input;
      EditText queueFilterInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (queueFilterInput == null) {
        break missingId;
      }

      id = R.id.queue_item_list;
      RecyclerView queueItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (queueItemList == null) {
        break missingId;
      }

      id = R.id.queue_message_container;
      LinearLayout queueMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (queueMessageContainer == null) {
        break missingId;
      }

      id = R.id.tv_result_message;
      TextView tvResultMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultMessage == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewQueueBaseBinding((ConstraintLayout) rootView, headerFragment, progressBar,
          queueFilterInput, queueItemList, queueMessageContainer, tvResultMessage, tvResultTitle);
    }
    // Converts the id recorded before the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
