/*
 * Dismisses the dialog first, then forwards the same view to the wrapped listener; both fields
 * must be non-null when a click arrives.
 */
package app.cutout;

import android.app.Dialog;
import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final View.OnClickListener listener;

  public DismissingClickListener(Dialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    listener.onClick(view);
  }
}
