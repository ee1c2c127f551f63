/*
 * Moves one nested Bundle between a ViewMatrixTracker registry and the host's saved-instance
 * Bundle. performRestore must run once, before the owner reaches STARTED, and stashes the nested
 * bundle in the registry's matrixCache. performSave later merges that cache with fresh state from
 * every registered Subscription. Both methods share the registry's fields, and saves read the
 * subscription map under the registry's lock.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Restores and saves the bundle of a saved-state registry. */
public final class SavedStateController {
    public final ViewMatrixTracker registry;
    public final ScopeRegistry legacyHandler;

    /**
     * The ScopeRegistry is built from the same registry, so both objects wrap one shared tracker.
     */
    public SavedStateController(ViewMatrixTracker viewMatrixTracker) {
        this.registry = viewMatrixTracker;
        legacyHandler = new ScopeRegistry(viewMatrixTracker);
    }

    public final void performSave(Bundle evaluation) {
        ViewMatrixTracker registry = this.registry;
        // Starts from an empty bundle with no key-value pairs, so nothing is written into the
        // caller's bundle until the end.
        Bundle bundle = BundleBuilder.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        // Restored state that nobody has taken yet is copied in first, so a subscription saving
        // under the same key overwrites it.
        Bundle result = (Bundle) registry.matrixCache;
        if (result != null) {
            bundle.putAll(result);
        }

        // Holding the lock keeps the subscription map from changing while it is walked.
        synchronized ((Lock) registry.lastMatrix) {
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) registry.matrixBuffer).entrySet()) {
                String key = (String) entry.getKey();
                Bundle state = ((Subscription) entry.getValue()).saveState();
                bundle.putBundle(key, state);
            }
        }
        // An empty result adds no key, so a later restore finds none and caches null.
        if (!bundle.isEmpty()) {
            evaluation.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }

    public final void performRestore(final Bundle savedState) {
        final ViewMatrixTracker registry1 = this.registry;
        final SavedStateOwner owner = (SavedStateOwner) registry1.owner;
        // On a restore, the registry is attached to its owner's lifecycle if that has not happened
        // yet.
        if (!registry1.transformChanged) {
            registry1.attachToLifecycle();
        }
        final LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        // Restoring at STARTED or later is refused: checkState gets the current state and the
        // method returns without touching the cache.
        if (lifecycle.currentState.compareTo(State.STARTED) >= 0) {
            Preconditions.checkState(lifecycle.currentState, "performRestore cannot be called when owner is ");
            return;
        }
        // resultStale marks that a restore already happened, so a second call only logs a warning.
        // A null savedState or a missing key stores null, as on a first launch.
        if (!registry1.resultStale) {
            Bundle bundle = null;
            if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                bundle = Bundles.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
            }
            registry1.matrixCache = bundle;
            registry1.resultStale = true;
        } else {
            Logger3.warn("SavedStateRegistry was already restored.");
        }
    }
}
