package app.adapter;

import android.graphics.Typeface;
import android.view.View;

import app.cutout.AdHost;
import app.cutout.AppUtils;

import java.util.Vector;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;

    public FontClickListener(FontAdapter fontAdapter) {
        this.adapter = fontAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is a flat position over three ranges: built-in typefaces, then registered font
        // names, then asset files. For example, with 5 built-ins and 3 names, position 9 is asset
        // index 1.
        int intValue = ((Integer) view.getTag()).intValue();
        this.adapter.selectedIndex = intValue;
        if (intValue < AdHost.typefaces.length) {
            Typeface typeface = AdHost.typefaces[intValue];
            // Built-in typefaces are reported with a null name; only the position identifies them.
            this.adapter.onFontSelected(null, intValue);
        } else if (intValue - AdHost.typefaces.length < this.adapter.fontNames.size()) {
            Vector<String> vector = this.adapter.fontNames;
            int length = intValue - AdHost.typefaces.length;
            Typeface typeface = AppUtils.typefaceCache.get(this.adapter.fontNames.elementAt(intValue - AdHost.typefaces.length));
            this.adapter.onFontSelected(vector.elementAt(length), intValue);
        } else {
            FontAdapter fontAdapter2 = this.adapter;
            this.adapter.onFontSelected(fontAdapter2.assetFonts[intValue - AdHost.typefaces.length - this.adapter.fontNames.size()], intValue);
        }
        // The posted rebind runs after this click returns and redraws the highlight.
        view.post(new Runnable() {
            @Override
            public final void run() {
                FontClickListener.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
