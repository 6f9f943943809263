/*
 * Shows a confirmation dialog for deleting one saved cut-out from the My Collection list. The
 * adapter and row position are captured when the row is bound. On click, the path is read from the
 * adapter's list, and the host is cast to MyCollectionDeleteCallback, whose activity supplies the
 * dialog context and strings.
 */
package app.cutout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.renlazo.photocutpaste.R;

import app.editor.listeners.CloseDialogListener;
import app.editor.listeners.DeleteImageDialogListener;
import app.editor.listeners.MyCollectionDeleteCallback;

/**
 * Asks before deleting a saved cut-out of My Collection.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public DeleteClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view's tag holds the bound position; if the list has since shrunk to that size or
        // less, the click does nothing.
        if (adapter.paths.size() > (int) view.getTag()) {
            DeleteCallback host = adapter.host;
            String path = adapter.paths.get(position);
            MyCollectionDeleteCallback callback = (MyCollectionDeleteCallback) host;
            AlertDialog dialog = new AlertDialog.Builder(callback.activity).create();
            // Delete is the negative button and Cancel the neutral one; the delete listener
            // receives the path and position, and Cancel's listener only closes the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, callback.activity.getString(R.string.delete),
                    new DeleteImageDialogListener(callback, path, position));
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, callback.activity.getString(R.string.cancel),
                    new CloseDialogListener());
            dialog.setTitle(callback.activity.getText(R.string.confirm_delete));
            dialog.setMessage(callback.activity.getText(R.string.delete_msg));
            dialog.show();
        }
    }
}
