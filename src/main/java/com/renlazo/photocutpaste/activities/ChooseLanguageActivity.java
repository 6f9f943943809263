/*
 * Shows a language list with OK and Cancel buttons and returns the choice to the calling activity
 * through its result. onCreate applies the stored locale, inflates the dialog layout and checks
 * that each required view exists. It then attaches LanguageListAdapter, whose selectedPosition the
 * OK handler reads. A valid position is turned into a title resource ID from
 * AppResources.languageTitles and returned with RESULT_OK; anything else, and Cancel, returns
 * result 0.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.renlazo.photocutpaste.R;

import app.binding.ComponentBuilder;
import app.cutout.AppUtils;
import app.cutout.AppResources;
import com.renlazo.photocutpaste.activities.LanguageListAdapter;

public class ChooseLanguageActivity extends Activity {
    /**
     * Zero equals Activity.RESULT_CANCELED, so callers see an invalid choice and a cancellation
     * the same way.
     */
    public static final int DEFAULT_RESULT = 0;
    /**
     * Its selectedPosition is the only state the OK handler reads to decide the result.
     */
    public LanguageListAdapter languageAdapter;
    public ComponentBuilder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.choose_language_dialog, null, false);
        // missingId is set before each lookup, so the exception below reports the first view that
        // is missing.
        int missingId = R.id.cancel_button;
        AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.list_view_language;
            ListView languageList = (ListView) ViewBindings.findChildViewById(root, R.id.list_view_language);
            if (languageList != null) {
                missingId = R.id.ok_button;
                AppCompatButton okButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.ok_button);
                if (okButton != null) {
                    missingId = R.id.wait_dialog;
                    RelativeLayout waitDialog = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.wait_dialog);
                    if (waitDialog != null) {
                        LinearLayout rootLayout = (LinearLayout) root;
                        this.binding = new ComponentBuilder(rootLayout, cancelButton, languageList, okButton, waitDialog);
                        this.setContentView(rootLayout);
                    }
                }
            }
        }
        if (this.binding == null) {
            // A required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setupAdapter();
        ((AppCompatButton) this.binding.savedStateModule).setOnClickListener(v -> {
            ((RelativeLayout) this.binding.scopeModule).setVisibility(View.VISIBLE);
            int selectedPosition = languageAdapter.selectedPosition;
            // A negative position, such as no selection, falls to the cancelled result.
            if (selectedPosition >= 0 && selectedPosition < AppResources.languageTitles.length) {
                int langResId = AppResources.languageTitles[selectedPosition];
                Intent result = new Intent();
                result.putExtra("selected_language_res_id", langResId);
                setResult(Activity.RESULT_OK, result);
            } else {
                setResult(DEFAULT_RESULT);
            }
            finish();
        });
        ((AppCompatButton) this.binding.lifecycleModule).setOnClickListener(v -> {
            setResult(DEFAULT_RESULT);
            finish();
        });
    }

    private void setupAdapter() {
        // An anonymous subclass with an empty body, so it behaves exactly like
        // LanguageListAdapter, with this activity as its context.
        languageAdapter = new LanguageListAdapter(this) {};
        ((ListView) this.binding.activityModule).setAdapter(languageAdapter);
    }
}
