package com.lornevan.fmhprovider.activities.mibevo.children;

import com.github.zagum.switchicon.SwitchIconView;

/**
 * Implemented by a screen that exposes its side-button visibility, its camera and sound toggles,
 * and a hook for participant changes.
 */
public interface MibevoPresenterAdapter {

	boolean unhideSideButtons();
	void didUpdateActiveParticipants();

	SwitchIconView[] getCameraBtns();
	SwitchIconView[] getSoundBtns();

	void showSideButtons(boolean show);
}
