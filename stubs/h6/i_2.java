/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package h6;

import android.content.Context;

/** The review service binding for an application context. */
public final class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
