/*
 * Holder that keeps a reference to one controller view model, set only at construction.
 */
package unnamed;

public final class ControllerHolder extends ControllerHolderBase{
    public final ControllerViewModel viewModel;

    public ControllerHolder(ControllerViewModel controller) {
        super();
        this.viewModel = controller;
    }
}
