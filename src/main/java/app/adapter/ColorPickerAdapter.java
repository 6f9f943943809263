/*
 * Works as the same color-swatch picker as ColorAdapter, but for a list-style view built on
 * ArrayAdapter. getCount comes from the colors array, not from the ArrayAdapter's own items, which
 * stay empty because the constructor passes no list. getView reuses or inflates a row, paints its
 * swatch and installs a click handler. That handler records selectedIndex, calls onColorSelected
 * and posts a refresh that redraws the highlight on every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.NameArtDialogSelectColorView;

public abstract class ColorPickerAdapter extends ArrayAdapter<Integer> {
    /**
     * Entries go unchanged to setColor; the index equals the list position and the length is the
     * row count.
     */
    public int[] colors = new int[]{-2, -206266062, -13197489, -8754776, -16733795, -16731905, -256, -12627531, -8381894, -1092784, -16777216, -16776961, -1237980, -16747844, -13500341, -8553091, -746815, -8227049, -5866414, -1, -16753921, -16738561, -14415622, -8519425, -1635428, -65470, -15928204, -15928204, -15684057, -534517, -24064, -45568, -14079703, -14934485, -14575885, -12308946, -14408135, -6543185, -1434013, -10011721, -10453621, -6381922, -8825527, -108766, -26880, -15132129, -12008811, -15367170, -14276818, -596595, -16778, -34439, -12045100, -15528128, -11314072, -6967360, -2098693, -3674898, -14506317, -3308303, -3838736, -13435010, -13108, -45747, -51144, -15147777, -15220501, -12763843, -15024996, -13710223, -13330213, -6596170, -13350562, -15294331, -14176672, -14057287, -7453523, -13877680, -932849, -1671646, -1618884, -1249039, -6969946, -812014, -2927616, -4179669, -4340793, -8418163, -1619882, -1568477, -1441698, -3997614, -1900404, -4259721, -4048461, -6684535};
    public int selectedIndex = 0;

    /**
     * Receives the tapped position and its color; selectedIndex already equals that position when
     * it runs.
     */
    public abstract void onColorSelected(int position, int color);

    @Override
    public final int getCount() {
        return this.colors.length;
    }

    public ColorPickerAdapter(Context context) {
        // Resource id 0 is never used for inflation, because getView inflates its own layout.
        super(context, 0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated with a null parent, so the row gets no layout params from the list.
            // Converted views skip this and keep their old swatch listener until it is replaced
            // below.
            view = LayoutInflater.from(getContext()).inflate(R.layout.single_color_view, null);
        }
        NameArtDialogSelectColorView colorView = view.findViewById(R.id.color_view);
        colorView.setColor(this.colors[position]);
        // The click handler reads this tag instead of capturing position, so the tag must be
        // refreshed on each call for reused views.
        colorView.setTag(Integer.valueOf(position));
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ColorPickerAdapter.this.selectedIndex = ((Integer) view.getTag()).intValue();
                // Marks the swatch at once; the posted refresh then recomputes selection for every
                // row from selectedIndex.
                view.setSelected(true);
                ColorPickerAdapter.this.onColorSelected(ColorPickerAdapter.this.selectedIndex, ColorPickerAdapter.this.colors[ColorPickerAdapter.this.selectedIndex]);
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        ColorPickerAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        });
        // Unlike ColorAdapter, the highlight is set on the swatch itself, which clears it on
        // reused rows that are no longer chosen.
        colorView.setSelected(position == this.selectedIndex);
        return view;
    }
}
