package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renlazo.photocutpaste.R;

/**
 * The three pages of the text dialog (font grid, colour grid, style). The pages are already in
 * name_art_add_text_dialog_layout, inside the pager, so they are only looked up, never inflated.
 */
public final class TextPagerAdapter extends PagerAdapter {
    public final Dialog dialog;
    public final int[] pageIds = {R.id.text_font_page, R.id.text_color_page, R.id.text_style_page};

    public TextPagerAdapter(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return pageIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return dialog.findViewById(pageIds[position]);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pages belong to the layout and stay in the pager.
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
