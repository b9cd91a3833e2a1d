/*
 * Clears the ready screen's dialog-showing flag when the sound settings dialog closes. Settings
 * changes trigger no action here.
 */
package app.action;

import dialog.Dialog2;

public final class ReadySoundDismissListener implements Dialog2.SoundSettingsDialogListener {

  public final ReadyFragment fragment;

  public ReadySoundDismissListener(ReadyFragment f) {
    this.fragment = f;
  }

  @Override
  public final void onSettingsChanged() {

  }

  @Override
  public final void onDismiss() {
    fragment.setDialogShowing(false);
  }

}
