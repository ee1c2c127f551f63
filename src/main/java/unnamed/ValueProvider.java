package unnamed;

/**
 * Supplies a value on demand, possibly a new one on each call.
 */
public interface ValueProvider {
	Object provideValue();
}
