package com.lornevan.fmhprovider.activities.mibevo.children;

/**
 * What an attachment click works in: the attachments screen and the path its attachments are
 * fetched from.
 */
public final class AttachmentsFragmentScope {
	public final VideoSessionAttachmentsFragment fragment;
	public final String attachmentPath;

	public AttachmentsFragmentScope(VideoSessionAttachmentsFragment fragment, String attachmentPath) {
		this.fragment = fragment;
		this.attachmentPath = attachmentPath;
	}
}
