/*
 * Handles a tap on a MirrorStickerAdapter image and moves the highlight to it.
 */
package app.adapter;

import android.view.View;

public final class MirrorStickerClickListener implements View.OnClickListener {
    public final MirrorStickerAdapter adapter;

    public MirrorStickerClickListener(MirrorStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        // The listener receives the resource id, not the position.
        this.adapter.listener.onItemSelected(this.adapter.images[position]);
        int previousIndex = this.adapter.selectedIndex;
        this.adapter.selectedIndex = position;
        // Only the two affected positions are rebound; tapping the already selected item notifies
        // that same position twice.
        this.adapter.notifyItemChanged(previousIndex);
        this.adapter.notifyItemChanged(position);
    }
}
