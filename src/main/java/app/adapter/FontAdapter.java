/*
 * Lists every selectable font in a RecyclerView, drawing each row's sample text in that font.
 * Positions fall into three consecutive ranges: AppResources.typefaces, then the names taken from
 * AppUtils.typefaceCache at construction, then the file names under the ss_fonts assets folder.
 * onBindViewHolder and FontClickListener must compute these ranges the same way. A tap goes
 * through FontClickListener, which updates selectedIndex, calls onFontSelected and triggers a full
 * rebind that recolors the chosen row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.AppResources;
import app.cutout.AppUtils;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;
import com.renlazo.photocutpaste.views.MyCustomTextView;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

public abstract class FontAdapter extends RecyclerView.Adapter {
    /**
     * File names listed from ss_fonts. It stays null if the listing throws IOException, and
     * getItemCount then counts only the other two ranges.
     */
    public String[] assetFonts;
    /**
     * The activity passed to the constructor, used to read the sample text string.
     */
    public Context context;
    /**
     * Keys of AppUtils.typefaceCache, copied once in the constructor in enumeration order; they
     * fix the middle range of positions.
     */
    public Vector<String> fontNames = new Vector<>();
    public int selectedIndex = 0;

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public MyCustomTextView fontView;

        public FontViewHolder(View view) {
            super(view);
            this.fontView = view.findViewById(R.id.fontTextView);
        }
    }

    /**
     * fontName is null for built-in typefaces, a typefaceCache key for the middle range and an
     * asset file name for the last range.
     */
    public abstract void onFontSelected(String fontName, int position);

    // Positions: built-in typefaces first, then registered fonts, then fonts from the assets folder.
    @Override
    public final int getItemCount() {
        // Example: with 5 built-in typefaces, 3 asset files and 2 cached names, the count is 5 + 3
        // + 2 = 10 rows.
        int length = this.assetFonts != null ? AppResources.typefaces.length + this.assetFonts.length : AppResources.typefaces.length;
        return length + this.fontNames.size();
    }

    public FontAdapter(MainEditorActivity activity) {
        this.context = activity;
        Enumeration<String> keys = AppUtils.typefaceCache.keys();
        while (keys.hasMoreElements()) {
            this.fontNames.add(keys.nextElement());
        }
        try {
            // The returned names are relative to ss_fonts and are later handed to setFontType as
            // they are.
            this.assetFonts = activity.getAssets().list("ss_fonts");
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
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        // Each row shows the sample text followed by a dash and its position.
        String string = this.context.getString(R.string.sample_text);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        stringBuilder.append("-");
        stringBuilder.append(position);
        fontViewHolder.fontView.setText(stringBuilder.toString());
        if (position < AppResources.typefaces.length) {
            fontViewHolder.fontView.setTypeface(AppResources.typefaces[position]);
        } else if (position - AppResources.typefaces.length < this.fontNames.size()) {
            fontViewHolder.fontView.setTypeface(AppUtils.typefaceCache.get(this.fontNames.elementAt(position - AppResources.typefaces.length)));
        } else {
            // With 5 built-ins and 2 cached names, position 8 maps to assetFonts[8 - 5 - 2], which
            // is assetFonts[1].
            fontViewHolder.fontView.setFontType(this.assetFonts[(position - AppResources.typefaces.length) - this.fontNames.size()]);
        }
        // The selected row is marked only by text color: cyan for the chosen row, white for the
        // others.
        fontViewHolder.fontView.setTextColor(position == this.selectedIndex ? Color.CYAN : Color.WHITE);
        // FontClickListener reads this tag to find the row, and a new listener is attached on
        // every bind.
        fontViewHolder.fontView.setTag(Integer.valueOf(position));
        fontViewHolder.fontView.setOnClickListener(new FontClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_font_view_small, parent, false));
    }
}
