/*
 * Removes the last gradient color when more than two remain; otherwise it shows an alert toast, so
 * the gradient never drops below two colors.
 */
package app.cutout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class RemoveColorClick implements View.OnClickListener {

    public final LinearLayout layout;
    public final Context context;

    @Override
    public final void onClick(View view) {
        if (GradientDialogs.colorList.size() > 2) {
            GradientDialogs.colorList.remove(GradientDialogs.colorList.size() - 1);
            // The last color button sits just before the row's two trailing children, which
            // addColorButton keeps at the end, hence count minus three. Removing only the last
            // color keeps every other button id equal to its list index.
            layout.removeViewAt(layout.getChildCount() - 3);
            GradientDialogs.refreshGradient();
            return;
        }
        Toast.makeText(context, R.string.remove_color_alert_msg, Toast.LENGTH_SHORT).show();
    }

    public RemoveColorClick(MainEditorActivity activity, LinearLayout layout) {
        this.layout = layout;
        this.context = activity;
    }
}
