package com.renlazo.photocutpaste.activities;

import app.cutout.LanguageAdapter;

/**
 * The language list's adapter bound to its screen, so rows can reach the screen's list view.
 */
public class LanguageListAdapter extends LanguageAdapter {
    public final ChooseLanguageActivity activity;

    public LanguageListAdapter(ChooseLanguageActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
