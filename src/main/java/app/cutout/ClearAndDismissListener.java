package app.cutout;

import android.app.Dialog;
import android.view.View;

/**
 * Clears the shared GradientDialogs drawable, then dismisses the dialog.
 */
public final class ClearAndDismissListener implements View.OnClickListener {
    public final Dialog dialog;

  public ClearAndDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    GradientDialogs.gradientDrawable = null;
    dialog.dismiss();
  }
}
