package unnamed;

/**
 * Wraps a long configuration value in an Action.
 */
public final class LongValue extends Action {

    public LongValue(long configValue) {
        super(configValue);
    }
}
