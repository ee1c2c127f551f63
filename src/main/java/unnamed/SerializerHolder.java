/*
 * serializer() returns the single shared ElementSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerHolder {

    public final ArrayElement serializer() {
        return ElementSerializer.INSTANCE;
    }
}
