/*
 * Maps the alignment radio buttons to the editor's stored textAlignment code and to the preview
 * EditText's view alignment. TextInputConfirmListener later applies that stored code to new or
 * edited text stickers.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class TextAlignListener implements RadioGroup.OnCheckedChangeListener {
    public final MainEditorActivity editor;
    public final EditText text;
    public TextAlignListener(MainEditorActivity editor, EditText text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes are left 1, center 2 and right 3; the matching View constant is applied to the
        // EditText.
        int align;
        if (checkedId == R.id.radio_left) {
            editor.textAlignment = 1;
            align = View.TEXT_ALIGNMENT_TEXT_START;
        } else if (checkedId == R.id.radio_right) {
            editor.textAlignment = 3;
            align = View.TEXT_ALIGNMENT_TEXT_END;
        } else if (checkedId == R.id.radio_center) {
            editor.textAlignment = 2;
            align = View.TEXT_ALIGNMENT_CENTER;
        } else {
            // Any other checked id, including -1 when the group is cleared, returns with nothing
            // changed.
            return;
        }
        text.setTextAlignment(align);
    }
}
