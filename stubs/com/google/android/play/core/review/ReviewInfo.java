/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package com.google.android.play.core.review;

public final class ReviewInfo {
}
