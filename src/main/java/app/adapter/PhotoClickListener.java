/*
 * Sends the path of a tapped PhotoAdapter thumbnail to the adapter's listener.
 */
package app.adapter;

import android.view.View;

import java.util.Vector;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    public PhotoClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The position comes from the tag set at bind time.
        int position = ((Integer) view.getTag()).intValue();
        Vector<String> paths = this.adapter.photoPaths;
        // A null list ends the click with a NullPointerException before the listener is reached.
        if (paths == null) {
            throw new NullPointerException();
        }
        this.adapter.listener.onPathSelected(paths.get(position));
    }
}
