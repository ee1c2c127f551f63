/*
 * A Gson type adapter factory that throws an AssertionError whenever Gson asks it for any adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class UnusableFactory implements TypeAdapterFactory
{
    private UnusableFactory() {}

    @Override
    public final TypeAdapter create(final Gson mapper, final TypeToken type) {
        throw new AssertionError((Object)"Factory should not be used");
    }

    /**
     * The int argument is ignored, and this public constructor only delegates to the private one.
     */
    public UnusableFactory(int i) {
        this();
    }
}
