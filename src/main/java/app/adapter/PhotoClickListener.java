package app.adapter;

import android.view.View;

import java.util.Vector;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    public PhotoClickListener(PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override
    public final void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        PhotoAdapter photoAdapter = this.adapter;
        Vector<String> paths = photoAdapter.photoPaths;
        // A null photoPaths throws here before the listener is called. The tag gives the position
        // within photoPaths.
        if (paths == null) {
            throw new NullPointerException();
        }
        photoAdapter.listener.onPathSelected(paths.get(intValue));
    }
}
