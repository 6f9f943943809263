/*
 * Supplies a RecyclerView with one swatch per entry of a fixed color table and leaves the response
 * to a pick to a subclass through onColorSelected. Each bound swatch is tagged with its position
 * and given a ColorClickListener. That listener writes selectedIndex, calls onColorSelected and
 * then refreshes the whole list, so the next bind highlights the new row. selectedIndex is the
 * only state the adapter and listener share.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.NameArtDialogSelectColorView;

public abstract class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Each value goes unchanged to the swatch's setColor, and positions index this array directly.
     * Its length is the item count, so adding or removing an entry changes the list size.
     */
    public int[] colors = new int[]{Integer.MAX_VALUE, -206266062, -13197489, -8754776, -16733795, -16731905, -256, -12627531, -8381894, -1092784, -16777216, -16776961, -1237980, -16747844, -13500341, -8553091, -746815, -8227049, -5866414, -1, -16753921, -16738561, -14415622, -8519425, -1635428, -65470, -15928204, -15928204, -15684057, -534517, -24064, -45568, -14079703, -14934485, -14575885, -12308946, -14408135, -6543185, -1434013, -10011721, -10453621, -6381922, -8825527, -108766, -26880, -15132129, -12008811, -15367170, -14276818, -596595, -16778, -34439, -12045100, -15528128, -11314072, -6967360, -2098693, -3674898, -14506317, -3308303, -3838736, -13435010, -13108, -45747, -51144, -15147777, -15220501, -12763843, -15024996, -13710223, -13330213, -6596170, -13350562, -15294331, -14176672, -14057287, -7453523, -13877680, -932849, -1671646, -1618884, -1249039, -6969946, -812014, -2927616, -4179669, -4340793, -8418163, -1619882, -1568477, -1441698, -3997614, -1900404, -4259721, -4048461, -6684535};
    /**
     * Index into colors of the highlighted swatch. It starts on the first entry and
     * ColorClickListener rewrites it on each tap.
     */
    public int selectedIndex = 0;

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public NameArtDialogSelectColorView colorView;
        public LinearLayout textHolder;

        public ColorViewHolder(View view) {
            super(view);
            this.colorView = view.findViewById(R.id.color_view);
            this.textHolder = view.findViewById(R.id.fontTextHolder);
        }
    }

    /**
     * Called with the tapped position and its colors entry; selectedIndex already holds that
     * position when this runs.
     */
    public abstract void onColorSelected(int position, int color);

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        colorViewHolder.colorView.setColor(this.colors[position]);
        // The listener reads this tag back to learn which entry was tapped, so it must be reset on
        // every bind of a recycled holder.
        colorViewHolder.colorView.setTag(Integer.valueOf(position));
        // Selection is drawn on the text holder rather than the swatch, and a recycled holder
        // loses any old highlight here.
        colorViewHolder.textHolder.setSelected(position == this.selectedIndex);
        colorViewHolder.colorView.setOnClickListener(new ColorClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_color_view_small, parent, false));
    }
}
