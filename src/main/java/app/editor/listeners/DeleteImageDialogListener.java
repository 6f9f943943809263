/*
 * Confirms deletion of one saved image. The file at path is removed from disk, then the collection
 * grid's adapter rescans its files and is told that the item at position went away, and finally
 * the dialog closes. The activity is reached through MyCollectionDeleteCallback.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.util.Log;

import app.cutout.PhotoAdapter;

import java.io.File;

public final class DeleteImageDialogListener implements DialogInterface.OnClickListener {
    public final MyCollectionDeleteCallback deleteCallback;
    public final String path;
    public final int position;

    public DeleteImageDialogListener(MyCollectionDeleteCallback deleteCallback, String path, int position) {
        this.deleteCallback = deleteCallback;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(path);
        // Missing paths and directories are skipped, and the rest of the method runs regardless.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        Log.d("PHOTO_CUT", "onClick: Deleting : " + path);
        PhotoAdapter adapter = (PhotoAdapter) deleteCallback.activity.binding.recyclerView.getAdapter();

        // The grid is refreshed only when an adapter is set and its item count exceeds position; the dialog
        // closes either way.
        if (adapter != null) {
            if (adapter.getItemCount() > position) {
                adapter.scanFiles();
                adapter.notifyItemRemoved(position);
                // Example: with 10 items after the rescan and position 3, items 3 through 9 (a
                // count of 7) are rebound.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            }
        }
        dialog.dismiss();
    }
}
