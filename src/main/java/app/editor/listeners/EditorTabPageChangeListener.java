/*
 * Keeps three tab headers in step with a ViewPager. When a page is selected, that tab's underline
 * gets the rounded drawable and its label the highlight colour, while the other two underlines are
 * cleared and their labels reset. The scroll callbacks do nothing, so only the final selection
 * changes the headers.
 */
package app.editor.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Highlights the underline of the selected page (0 font, 1 colour, 2 style) and marks that tab's
 * label. Each tab's first child must be a TextView.
 */
public final class EditorTabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Used only to look up colour resources.
     */
    public final MainEditorActivity activity;
    /**
     * The underline containers have their backgrounds changed. The tab containers only have their
     * first child, a TextView, recoloured.
     */
    public final LinearLayout fontUnderline;
    public final LinearLayout fontTab;
    public final LinearLayout colorUnderline;
    public final LinearLayout colorTab;
    public final LinearLayout styleUnderline;
    public final LinearLayout styleTab;

    /**
     * The parameter order differs from the field order: the three underlines come first, then
     * fontTab, styleTab and colorTab. Callers must pass the tabs in that order.
     */
    public EditorTabPageChangeListener(final MainEditorActivity activity, final LinearLayout fontUnderline, final LinearLayout colorUnderline, final LinearLayout styleUnderline, final LinearLayout fontTab, final LinearLayout styleTab, final LinearLayout colorTab) {
        this.activity = activity;
        this.fontUnderline = fontUnderline;
        this.colorUnderline = colorUnderline;
        this.styleUnderline = styleUnderline;
        this.fontTab = fontTab;
        this.styleTab = styleTab;
        this.colorTab = colorTab;
    }

    /**
     * Empty: dragging between pages changes no header until a page is selected.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Page 0 pairs with fontTab, page 1 with colorTab and page 2 with styleTab for the
     * highlighted label colour. The other two labels get header_text_color.
     */
    @Override
    public final void onPageSelected(final int position) {
        // Each case sets all three underlines and all three labels. The result therefore depends
        // only on the new position, not on the previous one.
        switch (position) {
            case 2: {
                this.styleUnderline.setBackgroundResource(R.drawable.rounded_gray_bg);
                // 16777215 is 0x00FFFFFF, a colour whose alpha is zero, so this underline becomes
                // transparent rather than white.
                this.fontUnderline.setBackgroundColor(16777215);
                this.colorUnderline.setBackgroundColor(16777215);
                ((TextView)this.styleTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.fontTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.colorTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            case 1: {
                this.colorUnderline.setBackgroundResource(R.drawable.rounded_gray_bg);
                this.fontUnderline.setBackgroundColor(16777215);
                this.styleUnderline.setBackgroundColor(16777215);
                ((TextView)this.colorTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.styleTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.fontTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            case 0: {
                this.fontUnderline.setBackgroundResource(R.drawable.rounded_gray_bg);
                this.colorUnderline.setBackgroundColor(16777215);
                this.styleUnderline.setBackgroundColor(16777215);
                ((TextView)this.fontTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.styleTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.colorTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            // Positions other than 0, 1 and 2 leave the headers as they were.
            default:
        }
    }
}
