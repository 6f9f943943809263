/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package h6;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** ReviewManager. */
public final class f_2 {
    public final i_2 service;

    public f_2(i_2 service) {
        this.service = service;
    }

    /** requestReviewFlow: gives a ReviewInfo. */
    public Task<b_2> b() {
        return Tasks.forResult(new b_2());
    }

    /** launchReviewFlow: completes (the flow shows nothing). */
    public Task<Void> a(Activity activity, b_2 reviewInfo) {
        return Tasks.forResult(null);
    }
}
