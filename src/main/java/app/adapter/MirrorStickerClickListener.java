package app.adapter;

import android.view.View;

public final class MirrorStickerClickListener implements View.OnClickListener {
    public final MirrorStickerAdapter adapter;

    public MirrorStickerClickListener(MirrorStickerAdapter mirrorStickerAdapter) {
        this.adapter = mirrorStickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // The resource id is reported first, then the highlight moves.
        this.adapter.listener.onItemSelected(this.adapter.images[intValue]);
        MirrorStickerAdapter mirrorStickerAdapter = this.adapter;
        int previousIndex = this.adapter.selectedIndex;
        this.adapter.selectedIndex = intValue;
        // Rebinding only the old and new positions is enough to move the outline; clicking the
        // selected item rebinds it twice.
        mirrorStickerAdapter.notifyItemChanged(previousIndex);
        this.adapter.notifyItemChanged(intValue);
    }
}
