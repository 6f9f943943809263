/*
 * Moves the text dialog's pager to its colour page and recolours all three tab labels so the
 * colour tab reads as active. The font tab listener takes the same fields.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Same pattern as the font tab listener, with page 1.
 */
public final class MainEditorColorTabClickListener implements View.OnClickListener {
    /**
     * All three tabs are kept so each click resets every label, not just the tapped one. None of
     * these references may be null.
     */
    public final MainEditorActivity activity;
    public final ViewPager pager;
    public final LinearLayout fontTab;
    public final LinearLayout colorTab;
    public final LinearLayout styleTab;

    public MainEditorColorTabClickListener(MainEditorActivity activity, ViewPager pager, LinearLayout fontTab, LinearLayout colorTab, LinearLayout styleTab) {
        this.activity = activity;
        this.pager = pager;
        this.fontTab = fontTab;
        this.colorTab = colorTab;
        this.styleTab = styleTab;
    }

    /**
     * Passing true makes the pager animate its scroll to page 1, while the label colours change at
     * once.
     */
    @Override
    public final void onClick(View v) {
        // Child 0 of each tab must be a TextView. Only the colour tab gets header_bg_text_dialog.
        this.pager.setCurrentItem(1, true);
        ((TextView) this.fontTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
        ((TextView) this.colorTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_bg_text_dialog));
        ((TextView) this.styleTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
    }
}
