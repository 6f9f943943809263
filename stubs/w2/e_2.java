/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package w2;

import android.content.Context;

import i3.s2_2;

/** Second background initialization task. */
public final class e_2 implements Runnable {
    public final s2_2 manager;
    public final Context context;

    public e_2(s2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
