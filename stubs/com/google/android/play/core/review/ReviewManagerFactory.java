/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.internal.ReviewService;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(new ReviewService(context));
    }
}
