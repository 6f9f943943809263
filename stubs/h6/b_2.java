/* Stand-in for the Play In-App Review library (not served), on the real play-services-tasks Task. */
package h6;

/** ReviewInfo. */
public final class b_2 {
}
