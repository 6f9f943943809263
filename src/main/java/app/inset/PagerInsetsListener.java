package app.inset;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.compat.OnApplyInsetsListener;
import app.compat.ViewInsetsHelper;
import app.compat.WindowInsetsWrapper;

/**
 * Combines the insets left over by every pager page into one result for the pager.
 */
public final class PagerInsetsListener implements OnApplyInsetsListener {
    public final Rect insets;
    public final ViewPager pager;
    @Override
    public final WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper newInsets) {
        WindowInsetsWrapper applied = ViewInsetsHelper.onApplyInsets(v, newInsets);
        // Consumed insets are returned as they are, and the shared Rect keeps its earlier values.
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect insets = this.insets;
        insets.left = applied.getLeft();
        insets.top = applied.getTop();
        insets.right = applied.getRight();
        insets.bottom = applied.getBottom();
        int count = this.pager.getChildCount();
        int i = 0;
        // Keep the smallest inset consumed by any child page
        while (i < count) {
            // Every child receives the same applied insets, not what an earlier child left, so
            // pages do not affect each other.
            WindowInsetsWrapper childInsets = ViewInsetsHelper.dispatchApplyInsets(this.pager.getChildAt(i), applied);
            insets.left = Math.min(childInsets.getLeft(), insets.left);
            insets.top = Math.min(childInsets.getTop(), insets.top);
            insets.right = Math.min(childInsets.getRight(), insets.right);
            insets.bottom = Math.min(childInsets.getBottom(), insets.bottom);
            i++;
        }
        // With no children, the pager's own insets are returned unchanged.
        return applied.replaceInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
        this.insets = new Rect();
    }
}
