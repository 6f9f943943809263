/*
 * Handles a tap on a ColorAdapter swatch by reading its position tag, recording and reporting the
 * choice, then redrawing the list.
 */
package app.adapter;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public ColorClickListener(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the Integer set in onBindViewHolder.
        this.adapter.selectedIndex = ((Integer) view.getTag()).intValue();
        this.adapter.onColorSelected(this.adapter.selectedIndex, this.adapter.colors[this.adapter.selectedIndex]);
        // The full rebind is posted so it runs after this click handler returns.
        view.post(new Runnable() {
            @Override
            public final void run() {
                ColorClickListener.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
