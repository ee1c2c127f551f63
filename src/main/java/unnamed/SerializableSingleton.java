/*
 * Holds one shared instance in INSTANCE; the class carries no instance state beyond being
 * Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();
}
