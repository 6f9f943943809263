/*
 * Passes window insets through a ViewPager to its pages: the pager applies them first, then each
 * child gets the same insets, and the listener reports back the smallest remaining inset on each
 * side. The insets Rect is a scratch buffer reused and overwritten on every call.
 */
package app.inset;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect insets;
    public final ViewPager pager;
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat newInsets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, newInsets);
        // Insets the pager itself consumed leave nothing to pass to its pages.
        if (applied.isConsumed()) {
            return applied;
        }
        Rect insets = this.insets;
        insets.left = applied.getSystemWindowInsetLeft();
        insets.top = applied.getSystemWindowInsetTop();
        insets.right = applied.getSystemWindowInsetRight();
        insets.bottom = applied.getSystemWindowInsetBottom();
        int count = this.pager.getChildCount();
        int i = 0;
        // Keep the smallest inset consumed by any child page
        while (i < count) {
            // Every child gets the pager's insets, not what an earlier child left, so each page
            // sees the full values.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
            insets.left = Math.min(childInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(childInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(childInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insets.bottom);
            i++;
        }
        // Taking the minimum per side makes a side count as consumed if any page consumed it: left
        // 20 with children returning 20 and 0 reports 0. With no children the pager's insets pass
        // through unchanged.
        return applied.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }
}
