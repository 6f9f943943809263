package com.renlazo.photocutpaste;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards process lifecycle events to MyApplication. Only an ON_START dispatch with onAny false
 * reaches onMoveToForeground; every other dispatch does nothing.
 */
public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final MyApplication receiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.receiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // An ON_ANY dispatch returns here before the event is checked, even when the event is
        // ON_START.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Call the method only once per event dispatch. Without a logger every ON_START
            // calls it.
            if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
            this.receiver.onMoveToForeground();
        }
    }
}
