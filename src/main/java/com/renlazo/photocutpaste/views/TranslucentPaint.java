/*
 * Paint preset to alpha 80 of 255, for drawing images faintly.
 */
package com.renlazo.photocutpaste.views;

import android.graphics.Paint;

public final class TranslucentPaint extends Paint {

    public TranslucentPaint() {
        setAlpha(80);
    }
}
