/*
 * Keeps the bundle restored for a component and hands out its per-key entries, and holds providers
 * registered under unique string keys. consumeRestoredStateForKey works only after isRestored has
 * been set, and registration rejects a key that is already in use.
 */
package app.state;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.savedstate.SavedStateRegistryOwner;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {
    public boolean isRestoreAllowed;
    public Bundle restoredState;
    public boolean isRestored;
    public final SafeIterableMap<String, SavedStateProvider> providers = new SafeIterableMap<>();

    public interface OnRecreateListener {
        void onRecreate(SavedStateRegistryOwner owner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    /**
     * Each key can be consumed once, because its bundle is removed after reading. A second call
     * for that key, or a key that was never stored, yields null. Example: with keys a and b
     * stored, consuming a leaves only b; consuming b then empties the bundle, so restoredState
     * becomes null.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        if (this.isRestored) {
            if (this.restoredState == null) {
                return null;
            }
            Bundle state = this.restoredState.getBundle(key);
            this.restoredState.remove(key);
            if (this.restoredState.isEmpty()) {
                this.restoredState = null;
            }
            return state;
        }
        throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // A non-null result from providers.putIfAbsent for the key means it is taken, so
        // registering a key twice throws.
        if (!(this.providers.putIfAbsent(key, provider) == null)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
        }
    }
}
