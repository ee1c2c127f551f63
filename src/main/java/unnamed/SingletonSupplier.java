package unnamed;

/**
 * Singleton supplier whose {@link #get()} yields the held {@link LazyValue}.
 */
public final class SingletonSupplier
        implements Supplier {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final ValueHolder holder;

    public SingletonSupplier() {
        
        LazyValue lv = new LazyValue();
        
        this.holder = new ValueHolder(lv);
    }

    @Override
    public final Object get() {
        return (LazyValue) this.holder.value;
    }
}
