/*
 * The interface to which Hilt_VideoSessionAttachmentsFragment.inject casts its generated
 * component.
 */
package com.lornevan.fmhprovider.activities.mibevo.children;

public interface VideoSessionAttachmentsFragment_GeneratedInjector {
	void injectVideoSessionAttachmentsFragment(VideoSessionAttachmentsFragment videoSessionAttachmentsFragment);
}
