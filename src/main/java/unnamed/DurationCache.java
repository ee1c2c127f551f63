package unnamed;

public final class DurationCache extends ToggleAction {
    public DurationCache(long duration) {
        // Passes the duration straight to ToggleAction unchanged.
        super(duration);
    }
}
