package com.lornevan.fmhprovider.activities.mibevo.children;

/**
 * What an attachment click works in: the attachments screen and the path its attachments are
 * fetched from.
 */
public final class AttachmentsFragmentScope {
	public final VideoSessionAttachmentsFragment this$0;
	public final String val$l;

	public AttachmentsFragmentScope(VideoSessionAttachmentsFragment fragment, String attachmentPath) {
		this.this$0 = fragment;
		this.val$l = attachmentPath;
	}
}
