/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package com.google.android.play.core.review.internal;

import android.content.Context;

/** The review service binding for an application context. */
public final class ReviewService {
    public final Context context;

    public ReviewService(Context context) {
        this.context = context;
    }
}
