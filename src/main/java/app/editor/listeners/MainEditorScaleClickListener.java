package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorScaleClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorScaleClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Other panels close first, then the shared seek bar shows with max 100. seekBarMode 4
        // sets this apart from opacity (2) and rotate (5).
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.binding.commonSeekbarOptionLayout.setVisibility(View.VISIBLE);
        this.activity.binding.commonSeekbarTitleTextView.setText(R.string.scale);
        this.activity.binding.commonSeekbarView.setMax(100);
        this.activity.seekBarMode = 4;
    }
}
