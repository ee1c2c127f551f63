/*
 * Pairs a factory with a key: withKey returns a new source whose key has one more part, leaving
 * this one unchanged, and build passes the key and a fresh empty list to the factory.
 */
package unnamed;

import java.util.ArrayList;

public final class WrappedSource extends SourceBase {

    public final ResourceKey filter;
    public final ItemAdapter factory;

    public WrappedSource(ItemAdapter factory, ResourceKey filter) {
        super(16);
        this.factory = factory;
        this.filter = filter;
    }

    @Override
    public final DataSource2 build() {
        return this.factory.create(this.filter, new ArrayList<>());
    }

    @Override
    public final SourceBase withKey(KeyPart key) {
        ResourceKey newKey = this.filter.append(key);
        return new WrappedSource(this.factory, newKey);
    }
}
