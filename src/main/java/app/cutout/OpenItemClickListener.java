package app.cutout;

import android.view.View;

import com.renlazo.photocutpaste.activities.MyCollectionActivity;

import app.editor.listeners.MyCollectionDeleteCallback;

/**
 * Opens a saved cut-out of My Collection on the refine screen.
 */
public final class OpenItemClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public OpenItemClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position bound in onBindViewHolder. The check skips the click if the
        // list has shrunk since then.
        if (adapter.paths.size() > (int) view.getTag()) {
            DeleteCallback host = adapter.host;
            String path = adapter.paths.get(position);
            // The host must be a MyCollectionDeleteCallback; any other host makes this cast throw.
            MyCollectionActivity activity = ((MyCollectionDeleteCallback) host).activity;
            activity.imagePath = path;
            activity.finishMode = 3;
            // The path and mode are set first because navigateBack reads them from the
            // activity.
            activity.navigateBack();
        }
    }
}
