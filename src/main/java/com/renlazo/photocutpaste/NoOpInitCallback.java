package com.renlazo.photocutpaste;

import g3.b_2;

/**
 * Handed to the ads initialization in MyApplication; does nothing when called.
 */
public final class NoOpInitCallback implements b_2 {
    @Override // g3.b_2
    public final void a() {
        // No implementation needed for this callback.
    }
}
