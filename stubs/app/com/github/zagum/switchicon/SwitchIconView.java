/*
 * Stand-in for the SwitchIconView widget (com.github.zagum:Android-SwitchIcon), which no registry
 * reachable here serves. An icon that is either enabled or disabled; a disabled icon is shown
 * faded. Only the members the app calls.
 */
package com.github.zagum.switchicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SwitchIconView extends AppCompatImageView {
  private boolean iconEnabled = true;

  public SwitchIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isIconEnabled() {
    return iconEnabled;
  }

  /** Turns the icon from enabled to disabled or back; there is no animation to run. */
  public void switchState(boolean animate) {
    iconEnabled = !iconEnabled;
    setAlpha(iconEnabled ? 1f : 0.4f);
  }
}
