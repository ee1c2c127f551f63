/*
 * Passes timeout straight to ToggleAction and adds no behavior.
 */
package unnamed;

public final class ShuffleAction extends ToggleAction {

    public ShuffleAction(long timeout) {
        super(timeout);
    }
}
