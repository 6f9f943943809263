package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorRotateClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorRotateClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Other panels close first, then the shared seek bar shows with max 100. seekBarMode 5
        // sets this apart from opacity (2) and scale (4).
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.binding.commonSeekbarOptionLayout.setVisibility(View.VISIBLE);
        this.activity.binding.commonSeekbarTitleTextView.setText(R.string.rotate);
        this.activity.binding.commonSeekbarView.setMax(100);
        this.activity.seekBarMode = 5;
    }
}
