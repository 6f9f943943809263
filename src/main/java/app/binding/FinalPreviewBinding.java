/*
 * Holds the six views of the final preview screen as final fields set only by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of final_preview_layout.
 */
public final class FinalPreviewBinding {
    public final RelativeLayout root;
    public final TextView imageButtonInviteFriends;
    public final LinearLayout imageButtonMoreApps;
    public final LinearLayout imageButtonRateApp;
    public final LinearLayout imageButtonShareCollage;
    public final LinearLayout adContainer;

    /**
     * The last parameter is named saveDialogAdView but is stored as adContainer. Callers pass it
     * by position, and all later reads use the field name.
     */
    public FinalPreviewBinding(RelativeLayout root, TextView imageButtonInviteFriends, LinearLayout imageButtonMoreApps, LinearLayout imageButtonRateApp, LinearLayout imageButtonShareCollage, LinearLayout saveDialogAdView) {
        this.root = root;
        this.imageButtonInviteFriends = imageButtonInviteFriends;
        this.imageButtonMoreApps = imageButtonMoreApps;
        this.imageButtonRateApp = imageButtonRateApp;
        this.imageButtonShareCollage = imageButtonShareCollage;
        this.adContainer = saveDialogAdView;
    }
}
