/*
 * Holds a content container, a title TextView and a RecyclerView as public final fields set once.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding {
    public final LinearLayout contentHolder;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    /**
     * root is accepted but not stored; only the three children are kept.
     */
    public RecyclerLayoutBinding(RelativeLayout root, LinearLayout contentHolder, TextView titleText, RecyclerView recyclerView) {
        this.contentHolder = contentHolder;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
