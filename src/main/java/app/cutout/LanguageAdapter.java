/*
 * Lists the titles in AppResources.languageTitles and highlights the one the user taps. Each new
 * row is recorded in itemViews and tagged with its position; a tap stores selectedPosition and
 * notifyDataSetChanged redraws, and every getView call recolors all recorded rows. The adapter
 * must be a LanguageListAdapter, since getView casts itself to one.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.LanguageListAdapter;

import java.util.Iterator;
import java.util.Vector;

public class LanguageAdapter extends ArrayAdapter {

    public Vector<LinearLayout> itemViews = new Vector<>();
    /**
     * -1 selects no row, so every row starts white.
     */
    public int selectedPosition = -1;
    public Context context;

    public LanguageAdapter(Context context) {
        super(context, R.layout.single_language_layout);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, not from ArrayAdapter's own item list.
        return AppResources.languageTitles.length;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container) {

        LinearLayout item;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.single_language_layout, null);

            item = view.findViewById(R.id.language_layout);
            itemViews.add(item);
        } else {
            item = view.findViewById(R.id.language_layout);
        }

        // The tag is reset on every bind, so a recycled row's tag names the position it now shows,
        // which the recolor loop compares against.
        item.setTag(position);

        TextView itemTextView = item.findViewById(R.id.language_title_text_view);
        itemTextView.setText(AppResources.languageTitles[position]);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        item.setSelected(position == selectedPosition);

        // Highlight the chosen language; the list stays where the user scrolled it.
        int selected = selectedPosition;
        LanguageListAdapter languageListAdapter = (LanguageListAdapter) this;
        languageListAdapter.selectedPosition = selected;
        // Walks every row inflated so far, visible or not, giving the selected one the orange
        // gradient and the rest white.
        Iterator<LinearLayout> iterator = languageListAdapter.itemViews.iterator();
        while (iterator.hasNext()) {
            LinearLayout itemView = iterator.next();
            if (((Integer) itemView.getTag()).intValue() == languageListAdapter.selectedPosition) {
                itemView.setBackgroundResource(R.drawable.gradient_btn_orange_shade);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
        }

        return view;

    }


}
