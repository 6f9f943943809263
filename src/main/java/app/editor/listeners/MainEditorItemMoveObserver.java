/*
 * Watches the editor's list adapter for moved items, logs the move positions, and asks the sticker
 * canvas to redraw.
 */
package app.editor.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorItemMoveObserver extends RecyclerView.AdapterDataObserver {
    public final MainEditorActivity activity;

    public MainEditorItemMoveObserver(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        Log.d("FadeMove", "onItemRangeMoved: " + ("From : " + fromPosition + "   To : " + toPosition + "   with total items "));
        // postInvalidate queues a redraw and, unlike invalidate, may be called from any thread.
        this.activity.stickerCanvas.postInvalidate();
    }
}
