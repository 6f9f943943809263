/*
 * Ad-finished listener whose onComplete does nothing.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.MyApplication;

public final class SplashAdFinishedListener implements MyApplication.AdFinishedListener {
    @Override
    public final void onComplete() {
    }
}
