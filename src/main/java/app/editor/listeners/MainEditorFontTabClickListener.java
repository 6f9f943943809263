/*
 * Switches the pager to page 0 with a smooth scroll and recolours the three tab labels, so the
 * font tab stands out and the colour and style tabs look plain. The activity supplies only the
 * colour resources, and the view pager and tab layouts are held as given.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * One of three tab listeners. They differ only in the page passed to setCurrentItem and in which tab is
 * highlighted.
 */
public final class MainEditorFontTabClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public final ViewPager pager;
    /**
     * These are the three tab containers. Only the first child of each, its label, is recoloured.
     */
    public final LinearLayout fontTab;
    public final LinearLayout colorTab;
    public final LinearLayout styleTab;

    public MainEditorFontTabClickListener(MainEditorActivity activity, ViewPager pager, LinearLayout fontTab, LinearLayout colorTab, LinearLayout styleTab) {
        this.activity = activity;
        this.pager = pager;
        this.fontTab = fontTab;
        this.colorTab = colorTab;
        this.styleTab = styleTab;
    }

    @Override
    public final void onClick(View v) {
        // Each tab's first child must be a TextView, or the cast throws ClassCastException.
        // Pressing the tab again sets the same colours, so repeat clicks change nothing.
        this.pager.setCurrentItem(0, true);
        ((TextView) this.fontTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_bg_text_dialog));
        ((TextView) this.colorTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
        ((TextView) this.styleTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
    }
}
