/*
 * Turns a tap on a FontAdapter row into an onFontSelected call, using the same three position
 * ranges the adapter binds with, then posts a full refresh.
 */
package app.adapter;

import android.view.View;

import app.cutout.AppResources;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;

    public FontClickListener(FontAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        this.adapter.selectedIndex = position;
        if (position < AppResources.typefaces.length) {
            // Built-in typefaces are passed with no name, so only the position identifies them.
            this.adapter.onFontSelected(null, position);
        } else if (position - AppResources.typefaces.length < this.adapter.fontNames.size()) {
            this.adapter.onFontSelected(this.adapter.fontNames.elementAt(position - AppResources.typefaces.length), position);
        } else {
            // Example: with 5 built-ins and 2 cached names, position 9 sends assetFonts[2].
            this.adapter.onFontSelected(this.adapter.assetFonts[position - AppResources.typefaces.length - this.adapter.fontNames.size()], position);
        }
        // The rebind runs after the click returns and recolors both the old and the new selection.
        view.post(new Runnable() {
            @Override
            public final void run() {
                FontClickListener.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
