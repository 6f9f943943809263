package app.cutout;

import android.view.View;

import com.renlazo.photocutpaste.activities.MyCollectionActivity;

import app.editor.listeners.MyCollectionDeleteCallback;

/**
 * The type Edit click listener.
 */
public final class OpenItemClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    /**
     * Instantiates a new Edit click listener.
     *
     * @param adapter the adapter
     * @param position the position
     */
    public OpenItemClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position bound in onBindViewHolder. The check skips the click if the
        // list has shrunk since then.
        if (adapter.paths.size() > (int) view.getTag()) {
            AdapterHost host = adapter.host;
            String path = adapter.paths.get(position);
            // The host must be a MyCollectionDeleteCallback; any other host makes this cast throw.
            MyCollectionActivity activity = ((MyCollectionDeleteCallback) host).activity;
            activity.pendingPath = path;
            activity.pendingAction = 3;
            // The path and action are set first because runPendingAction reads them from the
            // activity.
            activity.runPendingAction();
        }
    }
}
