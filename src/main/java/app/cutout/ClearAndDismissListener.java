package app.cutout;

import android.app.Dialog;
import android.view.View;

/**
 * Clears the shared GradientHolder drawable, then dismisses the dialog.
 */
public final class ClearAndDismissListener implements View.OnClickListener {
    public final Dialog dialog;

  public ClearAndDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    GradientHolder.gradientDrawable = null;
    dialog.dismiss();
  }
}
