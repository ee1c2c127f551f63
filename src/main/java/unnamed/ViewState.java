/*
 * Mutable pair of a state delegate and an active flag.
 */
package unnamed;

public final class ViewState {
    public ViewStateDelegate state;
    public boolean isActive;
}
