/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

import android.content.Context;

/** Background initialization task. */
public final class q2_2 implements Runnable {
    public final s2_2 manager;
    public final Context context;

    public q2_2(s2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
