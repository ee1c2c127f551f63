/*
 * Removes one key from a ScopeRegistry's subscription map when invoked, but only if the flag given
 * at construction is true. The map is changed inside a block synchronized on the holder's lock.
 * Invoking it with the flag false does nothing, and both paths return UnitResult.INSTANCE.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class RemoveSubscriptionAction extends LambdaBase implements Function0 {
    public final boolean shouldRemove;
    public final String key;
    public final ScopeRegistry registry;

    public RemoveSubscriptionAction(boolean z, ScopeRegistry scopeRegistry, String str) {
        super(0);
        this.shouldRemove = z;
        this.registry = scopeRegistry;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        if (this.shouldRemove) {
            ScopeRegistry registry = this.registry;
            String key = this.key;
            ScopeHolder holder = registry.holder;
            synchronized (holder.lock) {
                ((LinkedHashMap) holder.subscriptions).remove(key);
            }
        }
        return UnitResult.INSTANCE;
    }
}
