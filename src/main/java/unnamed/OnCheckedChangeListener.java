package unnamed;

/**
 * A listener registered on a ToggleButtonBase for changes of its checked state; ToggleButtonBase
 * calls the handler each one names.
 */
public interface OnCheckedChangeListener {
}
