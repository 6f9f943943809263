package app.editor.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Highlights one of the first three tabs and marks one of the other three labels for pages 0 to 2.
 * Each of those tabs' first child must be a TextView.
 */
public final class EditorTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainEditorActivity activity;
    public final LinearLayout firstTab;
    public final LinearLayout fourthTab;
    public final LinearLayout secondTab;
    public final LinearLayout sixthTab;
    public final LinearLayout thirdTab;
    public final LinearLayout fifthTab;

    /**
     * llToolBar becomes firstTab, llResizeOptions fourthTab, llSpecialEffectOptions fifthTab and
     * llFontOptions sixthTab.
     */
    public EditorTabPageChangeListener(final MainEditorActivity activity, final LinearLayout llToolBar, final LinearLayout secondTab, final LinearLayout thirdTab, final LinearLayout llResizeOptions, final LinearLayout llSpecialEffectOptions, final LinearLayout llFontOptions) {
        this.activity = activity;
        this.firstTab = llToolBar;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = llResizeOptions;
        this.fifthTab = llSpecialEffectOptions;
        this.sixthTab = llFontOptions;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Page 0 pairs with fourthTab, page 1 with sixthTab and page 2 with fifthTab for the
     * highlighted label colour. The other two labels get header_text_color.
     */
    @Override
    public final void onPageSelected(final int position) {
        switch (position) {
            case 2: {
                this.thirdTab.setBackgroundResource(R.drawable.rounded_gray_bg);
                // 16777215 is 0x00FFFFFF. Its alpha is 0, so the background is fully transparent.
                this.firstTab.setBackgroundColor(16777215);
                this.secondTab.setBackgroundColor(16777215);
                ((TextView)this.fifthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.fourthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.sixthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            case 1: {
                this.secondTab.setBackgroundResource(R.drawable.rounded_gray_bg);
                this.firstTab.setBackgroundColor(16777215);
                this.thirdTab.setBackgroundColor(16777215);
                ((TextView)this.sixthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.fifthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.fourthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            case 0: {
                this.firstTab.setBackgroundResource(R.drawable.rounded_gray_bg);
                this.secondTab.setBackgroundColor(16777215);
                this.thirdTab.setBackgroundColor(16777215);
                ((TextView)this.fourthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_bg_text_dialog));
                ((TextView)this.fifthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                ((TextView)this.sixthTab.getChildAt(0)).setTextColor(this.activity.getResources().getColor(R.color.header_text_color));
                break;
            }
            // Any other position leaves all tabs unchanged.
            default:
        }
    }
}
