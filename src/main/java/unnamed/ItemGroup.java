/*
 * Groups the routes offered by one provider and looks them up by descriptor id, keeping the
 * provider's metadata record and a dynamic flag set at construction.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;

public final class ItemGroup {
    /**
     * Not set by the constructor.
     */
    public ProviderDescriptor providerDescriptor;
    public final ArrayList routes = new ArrayList();
    public final RouteProviderBase provider;
    public final ObjectHolder componentRecord;
    public final boolean dynamic;

    /**
     * componentRecord is taken from the provider's metadata, so toString needs its value to be a
     * ComponentName.
     */
    public ItemGroup(RouteProviderBase provider, boolean dynamic) {
        this.provider = provider;
        this.componentRecord = provider.metadata;
        this.dynamic = dynamic;
    }

    /**
     * Linear search that returns the first route whose descriptorId equals id, or null when none
     * match or the list is empty.
     */
    public final ItemBase findRoute(String id) {
        int size = this.routes.size();
        for (int i = 0; i < size; i++) {
            ItemBase route = (ItemBase) this.routes.get(i);
            if (route.descriptorId.equals(id)) {
                return route;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "MediaRouter.RouteProviderInfo{ packageName=" + ((ComponentName) this.componentRecord.value).getPackageName() + " }";
    }
}
