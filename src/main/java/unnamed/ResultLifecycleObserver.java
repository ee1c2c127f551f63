/*
 * Ties one result key in a registry to a lifecycle. On start it registers the callback with its
 * contract and delivers results that came in while it was not registered; on stop it removes the
 * callback; on destroy it releases the key. Pending results can sit in two places, as
 * already-parsed values in a map and as raw ActivityResults in a Bundle, and on start both are
 * checked in that order.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.HashMap;

public final class ResultLifecycleObserver implements LifecycleStateObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public ResultLifecycleObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override 
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        ResultRegistry registry = this.registry;
        Bundle pendingResults = registry.pendingResults;
        HashMap keyToCallback = registry.keyToCallback;
        HashMap pendingValues = registry.pendingValues;
        if (LifecycleEvent.ON_START.equals(event)) {
            // Registered before any delivery, so results arriving after this point can find the
            // callback through the map.
            keyToCallback.put(this.key, new CallbackAndContract(this.contract, this.callback));
            // Deliver a value that arrived while no callback was registered
            if (pendingValues.containsKey(this.key)) {
                Object value = pendingValues.get(this.key);
                // Removed before the callback runs, so each pending value is delivered once.
                pendingValues.remove(this.key);
                this.callback.onActivityResult(value);
            }
            ActivityResult activityResult = (ActivityResult) pendingResults.getParcelable(this.key);
            if (activityResult != null) {
                pendingResults.remove(this.key);
                int resultCode = activityResult.a;
                // The raw result is turned into the callback's type by the contract, from field b
                // and the result code.
                Object result = this.contract.parseResult(activityResult.b, resultCode);
                this.callback.onActivityResult(result);
            }
        } else if (LifecycleEvent.ON_STOP.equals(event)) {
            // Stop only drops the callback and keeps the key registered; destroy unregisters the
            // key itself.
            keyToCallback.remove(this.key);
        } else if (LifecycleEvent.ON_DESTROY.equals(event)) {
            registry.unregister(this.key);
        }
    }

}
