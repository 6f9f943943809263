/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.internal.ReviewService;

public final class ReviewManager {
    public final ReviewService service;

    ReviewManager(ReviewService service) {
        this.service = service;
    }

    /** Gives a ReviewInfo. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    /** Completes (the flow shows nothing). */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
