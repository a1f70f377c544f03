/*
 * Handles a tap on one attachment row. It records the attachment as the fragment's
 * viewingAttachment, hides the attachment list, shows the progress bar, and puts a back icon and
 * the attachment's name in the toolbar. It then either displays an image the view model already
 * holds or asks the view model to fetch it.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;
import com.lornevan.fmhprovider.data.models.telemed.VirtualVisitAttachment;
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt;

public final class AttachmentClickListener implements View.OnClickListener {
	/**
	 * The scope supplies both the fragment whose state is changed and the attachmentPath passed to
	 * the fetch.
	 */
	public final AttachmentsFragmentScope owner;
	public final VirtualVisitAttachment attachment;

	public AttachmentClickListener(AttachmentsFragmentScope scope, VirtualVisitAttachment attachment) {
		this.owner = scope;
		this.attachment = attachment;
	}

	@Override
	public final void onClick(View view) {

		owner.fragment.viewingAttachment = attachment;
		RecyclerView rvMibevoAttachments = owner.fragment.getBinding().rvMibevoAttachments;

		// Each Intrinsics check throws if the binding view is null, before any view is changed.
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvMibevoAttachments, "binding.rvMibevoAttachments");
		ViewExtensionsKt.hide(rvMibevoAttachments);

		BlockingProgressBar progressBar = owner.fragment.getBinding().progressBar;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
		ViewExtensionsKt.show(progressBar);

		owner.fragment.setActionBarIconRes(R.drawable.ic_activity_back);
		VirtualVisitAttachment value = owner.fragment.viewingAttachment;
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
		owner.fragment.setToolbar(value.getName());

		// The image map is keyed by the attachment object. A missing or null entry starts a fetch
		// using owner.attachmentPath, which leaves the progress bar showing. An entry that is
		// present goes straight to showImage.
		if ((owner.fragment.getVideoSessionVM().getImageMap$FMHProviders_release().get(owner.fragment.viewingAttachment)) == null) {
			VirtualVisitAttachment viewingAttachment = owner.fragment.viewingAttachment;
			kotlin.jvm.internal.Intrinsics.checkNotNull(viewingAttachment);
			owner.fragment.getVideoSessionVM().fetchImage$FMHProviders_release(owner.attachmentPath, viewingAttachment);
		}
		else {
			owner.fragment.showImage();
		}
	}
}
