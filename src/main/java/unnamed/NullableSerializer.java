/*
 * Wraps another element serializer so it also accepts null. A null value is written with writeNull
 * and any other value goes to the delegate; on reads the reader reports whether a value is present
 * before the delegate is used. The descriptor wraps the delegate's descriptor, and equality and
 * hashing follow the delegate alone.
 */
package unnamed;

public final class NullableSerializer implements ArrayElement {
    public final ArrayElement delegate;
    public final NullableDescriptor descriptor;

    public NullableSerializer(ArrayElement arrayElement) {
        // Calling getClass() makes a null argument fail with NullPointerException at construction.
        arrayElement.getClass();
        this.delegate = arrayElement;
        this.descriptor = new NullableDescriptor(arrayElement.getDescriptor());
    }

    @Override
    public final Object deserialize(ValueReader reader) {
        reader.getClass();
        return reader.hasValue() ? reader.readWith(this.delegate) : null;
    }

    @Override
    public final void serialize(ValueWriter writer, Object obj) {
        if (obj != null) {
            writer.writeWith(this.delegate, obj);
        } else {
            writer.writeNull();
        }
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && NullableSerializer.class == obj.getClass() && ValueUtils.areEqual(this.delegate, ((NullableSerializer) obj).delegate);
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
