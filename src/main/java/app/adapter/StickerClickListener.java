/*
 * Reports the drawable resource id of a tapped StickerAdapter item to the adapter's
 * ItemClickListener.
 */
package app.adapter;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;

    public StickerClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag holds the position set during binding.
        this.adapter.clickListener.onItemSelected(this.adapter.stickers[((Integer) view.getTag()).intValue()]);
    }
}
