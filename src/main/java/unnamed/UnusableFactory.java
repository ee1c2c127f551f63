package unnamed;

public class UnusableFactory implements AdapterFactory
{
    private UnusableFactory() {}

    @Override
    public final ValueAdapter create(final JsonMapper mapper, final TypeDescriptor type) {
        throw new AssertionError((Object)"Factory should not be used");
    }

    public UnusableFactory(int i) {
        this();
    }
}
