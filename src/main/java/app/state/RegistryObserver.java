/*
 * Lifecycle observer bound to one SavedStateRegistry; on ON_START and ON_STOP it calls getClass on
 * the registry and discards the result, and it ignores every other event.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RegistryObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RegistryObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            this.registry.getClass();
        }
    }
}
