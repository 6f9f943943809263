/*
 * Font picker adapter for the editor's text input. Each choice records the font index and file
 * name on the activity, then applies a typeface to the EditText.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.adapter.FontPickerAdapter;

public final class MainEditorTextFontAdapter extends FontPickerAdapter {
    public final MainEditorActivity activity;
    public final EditText editText;

    public MainEditorTextFontAdapter(MainEditorActivity activity, Context ctx, EditText editText) {
        super(ctx);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onFontSelected(String fontFileName, Typeface fontTypeface, int fontIndex) {
        // Both values are stored before the typeface is applied, so they are recorded even if
        // loading the asset throws.
        this.activity.fontIndex = fontIndex;
        this.activity.fontFileName = fontFileName;
        // Precedence is the given typeface, then ss_fonts/<name> from assets, then null for the
        // default. A missing asset makes createFromAsset throw.
        if (fontTypeface != null) {
            this.editText.setTypeface(fontTypeface);
        } else if (!TextUtils.isEmpty(fontFileName)) {
            // For example, the file name Regular.ttf loads the asset at ss_fonts/Regular.ttf.
            this.editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "ss_fonts/" + fontFileName));
        } else {
            // A null typeface falls back to the default.
            this.editText.setTypeface(null);
        }
    }
}
