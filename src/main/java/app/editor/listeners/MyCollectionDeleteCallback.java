/*
 * Delete callback that carries the collection activity, letting DeleteImageDialogListener reach
 * its recycler view after a file is removed.
 */
package app.editor.listeners;

import app.cutout.DeleteCallback;
import com.renlazo.photocutpaste.activities.MyCollectionActivity;

public final class MyCollectionDeleteCallback implements DeleteCallback {
    public final MyCollectionActivity activity;

    public MyCollectionDeleteCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

}
