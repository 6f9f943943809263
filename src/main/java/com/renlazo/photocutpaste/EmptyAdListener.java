package com.renlazo.photocutpaste;

/**
 * Used where nothing has to happen after the app open ad finishes.
 */
public final class EmptyAdListener implements MyApplication.AdFinishedListener {
    @Override // com.renlazo.photocutpaste.MyApplication.AdFinishedListener
    public final void onComplete() {
        // No implementation needed for this listener.
    }
}
