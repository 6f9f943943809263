package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Same pattern as the first tab listener, with page 1.
 */
public final class MainEditorSecondTabClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public final ViewPager pager;
    public final LinearLayout firstTab;
    public final LinearLayout secondTab;
    public final LinearLayout thirdTab;

    public MainEditorSecondTabClickListener(MainEditorActivity activity, ViewPager pager, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab) {
        this.activity = activity;
        this.pager = pager;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View v) {
        // Child 0 of each tab must be a TextView. Only the second tab gets header_bg_text_dialog.
        this.pager.setCurrentItem(1, true);
        ((TextView) this.firstTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
        ((TextView) this.secondTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_bg_text_dialog));
        ((TextView) this.thirdTab.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
    }
}
