/*
 * Builds one shared TaggedHolder at class load. It maps seven model classes, including this one,
 * to their singleton converters and uses Converters.FALLBACK as the fallback. The holder is the
 * only state the class exposes.
 */
package unnamed;

import java.util.HashMap;

public abstract class ConverterRegistry {

    public static final TaggedHolder CONVERTERS;

    static {

        HashMap sparseValues = new HashMap<>();
        HashMap converters = new HashMap<>();
        FallbackConverter fallback = Converters.FALLBACK;

        sparseValues.put(ConverterRegistry.class, RegistryConverter.INSTANCE);
        // Each put into sparseValues is followed by removing the same key from converters, so no
        // class sits in both maps. Since converters starts empty and nothing is added to it, it
        // stays empty.
        converters.remove(ConverterRegistry.class);

        sparseValues.put(RequestModel.class, RequestConverter.INSTANCE);
        converters.remove(RequestModel.class);

        sparseValues.put(ClientModel.class, ClientConverter.INSTANCE);
        converters.remove(ClientModel.class);

        sparseValues.put(DeviceModel.class, DeviceConverter.INSTANCE);
        converters.remove(DeviceModel.class);

        sparseValues.put(EventModel.class, EventConverter.INSTANCE);
        converters.remove(EventModel.class);

        sparseValues.put(NetworkModel.class, NetworkConverter.INSTANCE);
        converters.remove(NetworkModel.class);

        sparseValues.put(PrivacyModel.class, PrivacyConverter.INSTANCE);
        converters.remove(PrivacyModel.class);

        // Both maps are copied into new HashMaps, so the holder does not share the maps used while
        // building.
        CONVERTERS = new TaggedHolder(new HashMap(sparseValues), new HashMap(converters), fallback, 1, false);

    }
}
