package com.renlazo.photocutpaste;

import androidx.lifecycle.d_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.o;

/**
 * Dispatches ON_START to MyApplication.onMoveToForeground.
 */
public class MyApplication_LifecycleAdapter implements d_2 {

    public final MyApplication receiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.receiver = receiver;
    }

    @Override // androidx.lifecycle.d_2
    public final void a(f_2.b_2 event, boolean onAny, o logger) {
        boolean hasLogger = logger != null;
        int alreadyCalled = 0;
        // A dispatch for any event has no target here.
        if (onAny) {
            return;
        }
        if (event == f_2.b_2.ON_START) {
            if (hasLogger) {
                // Call the method only once per event dispatch.
                Integer num = (Integer) logger.a.get("onMoveToForeground");
                // Bit 1 marks the method as already called: a stored 0 becomes 1 and the call
                // proceeds, a stored 1 returns. Without a logger every ON_START calls it.
                int mask = num != null ? num.intValue() : 0;
                if ((mask & 1) != 0) {
                    alreadyCalled = 1;
                }
                logger.a.put("onMoveToForeground", mask | 1);
                if (alreadyCalled != 0) {
                    return;
                }
            }
            this.receiver.onMoveToForeground();
        }
    }
}
