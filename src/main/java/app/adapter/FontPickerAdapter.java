/*
 * Serves as the ArrayAdapter counterpart of FontAdapter for list-style views, showing built-in
 * typefaces, fonts named in AppUtils.typefaceCache and ss_fonts asset files, in that order.
 * getCount, getView and the row click handler each derive the range from position with the same
 * arithmetic, so they must change together. The click handler reports a name and a Typeface where
 * it has them. Built-ins come with a null name and asset files with a null Typeface, which the
 * subclass must load itself. Selection is kept in selectedIndex and shown through the row
 * container's selected state after the posted refresh.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import app.cutout.AppResources;
import app.cutout.AppUtils;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.MyCustomTextView;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

public abstract class FontPickerAdapter extends ArrayAdapter<Integer> {
    /**
     * Asset file names under ss_fonts, or null when listing them fails with IOException.
     */
    public String[] assetFonts;
    /**
     * Indexed by position minus the number of built-in typefaces.
     */
    public Vector<String> fontNames = new Vector<>();
    /**
     * The row whose container is drawn selected; the click handler in getView sets it.
     */
    public int selectedIndex = 0;

    /**
     * Built-ins arrive as (null, typeface), cached fonts as (key, cached typeface) and asset files
     * as (file name, null).
     */
    public abstract void onFontSelected(String fontName, Typeface typeface, int position);

    @Override
    public final int getCount() {
        Log.d("PHOTO_CUT", new StringBuilder("getCount: ").append(this.assetFonts.length).toString());
        // Example: 4 built-ins, 6 asset files and 1 cached name give 11 rows.
        int length = this.assetFonts != null ? AppResources.typefaces.length + this.assetFonts.length : AppResources.typefaces.length;
        return length + this.fontNames.size();
    }

    public FontPickerAdapter(Context context) {
        // Resource 0 and the empty backing list go unused, since getCount and getView do not
        // consult them.
        super(context, 0);
        // The names are a snapshot; fonts added to typefaceCache later appear only in a new
        // adapter.
        Enumeration<String> keys = AppUtils.typefaceCache.keys();
        while (keys.hasMoreElements()) {
            this.fontNames.add(keys.nextElement());
        }
        try {
            this.assetFonts = context.getAssets().list("ss_fonts");
            Objects.requireNonNull(this.assetFonts);
            for (String fontName : this.assetFonts) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SelectFontListAdapter: Got the list of Fonts.... ");
                stringBuilder.append(fontName);
                Log.d("PHOTO_CUT", stringBuilder.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Reused rows skip inflation, and every piece of row state below is reset on each
            // call.
            view = LayoutInflater.from(getContext()).inflate(R.layout.single_font_view, null);
        }
        MyCustomTextView fontView = view.findViewById(R.id.fontTextView);
        String string = getContext().getString(R.string.sample_text);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        stringBuilder.append("-");
        stringBuilder.append(position);
        // The row label ends with a dash and the position number.
        fontView.setText(stringBuilder.toString());
        // Positions: built-in typefaces first, then registered fonts, then fonts from the assets folder.
        if (position < AppResources.typefaces.length) {
            fontView.setTypeface(AppResources.typefaces[position]);
        } else if (position - AppResources.typefaces.length < this.fontNames.size()) {
            fontView.setTypeface(AppUtils.typefaceCache.get(this.fontNames.elementAt(position - AppResources.typefaces.length)));
        } else {
            // Example: with 4 built-ins and 1 cached name, position 7 reads assetFonts[2].
            fontView.setFontType(this.assetFonts[(position - AppResources.typefaces.length) - this.fontNames.size()]);
        }
        LinearLayout fontTextHolder = view.findViewById(R.id.fontTextHolder);
        // The handler sits on the row container and captures position directly. Each call sets a new one,
        // so a reused view always reports the row it now shows.
        fontTextHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FontPickerAdapter.this.selectedIndex = position;
                if (position < AppResources.typefaces.length) {
                    FontPickerAdapter.this.onFontSelected(null, AppResources.typefaces[position], position);
                } else if (position - AppResources.typefaces.length < FontPickerAdapter.this.fontNames.size()) {
                    Vector<String> names = FontPickerAdapter.this.fontNames;
                    // The name and the typeface both come from the same fontNames entry, so the
                    // callback receives a matching pair.
                    FontPickerAdapter.this.onFontSelected(names.elementAt(position - AppResources.typefaces.length), AppUtils.typefaceCache.get(FontPickerAdapter.this.fontNames.elementAt(position - AppResources.typefaces.length)), position);
                } else {
                    FontPickerAdapter.this.onFontSelected(FontPickerAdapter.this.assetFonts[(position - AppResources.typefaces.length) - FontPickerAdapter.this.fontNames.size()], null, position);
                }
                // The rebind runs after the click finishes; on refresh every row re-evaluates
                // selectedIndex, moving the highlight.
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        FontPickerAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        });
        // Both branches are needed because a reused row may still carry an earlier selected state.
        if (position == this.selectedIndex) {
            fontTextHolder.setSelected(true);
        } else {
            fontTextHolder.setSelected(false);
        }
        return view;
    }
}
