package com.lornevan.fmhprovider.activities.mibevo.children;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel;
import com.lornevan.fmhprovider.custom.BlockingProgressBar;
import com.lornevan.fmhprovider.data.models.telemed.VirtualVisitAttachment;
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt;

/**
 * Opens one attachment: swaps the list for a progress bar and sets a back icon and the attachment
 * title.
 */
public final class AttachmentClickListener implements View.OnClickListener {
	public final AttachmentsFragmentScope owner;
	public final VirtualVisitAttachment attachment;

	public AttachmentClickListener(AttachmentsFragmentScope scope, VirtualVisitAttachment attachment) {
		this.owner = scope;
		this.attachment = attachment;
	}

	@Override
	public final void onClick(View view) {

		// This is set before setToolbar and the cache lookup, because both read viewingAttachment
		// back from the fragment.
		owner.this$0.viewingAttachment = attachment;
		RecyclerView rvMibevoAttachments = owner.this$0.getBinding().rvMibevoAttachments;

		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvMibevoAttachments, "binding.rvMibevoAttachments");
		ViewExtensionsKt.hide(rvMibevoAttachments);

		BlockingProgressBar progressBar = owner.this$0.getBinding().progressBar;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
		ViewExtensionsKt.show(progressBar);

		owner.this$0.setActionBarIconRes(R.drawable.ic_activity_back);
		VirtualVisitAttachment value = owner.this$0.viewingAttachment;
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
		owner.this$0.setToolbar(value.getName());

		// A cached image is shown at once. Otherwise it is fetched, and the list stays hidden with
		// the progress bar showing meanwhile.
		if ((owner.this$0.getVideoSessionVM().getImageMap$FMHProviders_release().get(owner.this$0.viewingAttachment)) == null) {
			VideoSessionViewModel vm = owner.this$0.getVideoSessionVM();
			String string = owner.val$l;
			VirtualVisitAttachment virtualVisitAttachment = owner.this$0.viewingAttachment;
			kotlin.jvm.internal.Intrinsics.checkNotNull(virtualVisitAttachment);
			vm.fetchImage$FMHProviders_release(string, virtualVisitAttachment);
		}
		else {
			owner.this$0.showImage();
		}
	}
}
