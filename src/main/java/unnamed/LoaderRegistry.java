/*
 * Maps a data, resource and transcode class triple to its loader chain, with writers locking on
 * the map itself.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    // stored when no entry is given for a class combination
    public static final LoaderChain DEFAULT_ENTRY = new LoaderChain(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecoderEntry(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.EMPTY_LIST,
                            new PlaybackBandwidthMeter(),
                            null
                    )
            ),
            null
    );

    public final ObjectArrayMap cache = new ObjectArrayMap(0);
    public final AtomicReference pending = new AtomicReference();

    /**
     * Registering a triple again replaces its earlier chain; a null chain is stored as
     * DEFAULT_ENTRY, so the map never holds null for a registered triple.
     */
    public final void register(Class dataClass, Class resourceClass, Class transcodeClass, LoaderChain entry) {
        synchronized(cache) {
            cache.put(
                    new ClassTripleKey(dataClass, resourceClass, transcodeClass),
                    entry == null ? DEFAULT_ENTRY : entry
            );
        }
    }
}
