/*
 * A Command named SET_ENTRANCE_START_STATE that, when executed, hides parts of the given UiHost as
 * chosen by the type fixed at construction.
 */
package unnamed;

public final class EntranceStartStateAction extends Command {
    public final int type;
    public final UiHost state;
    public EntranceStartStateAction(final UiHost entranceScreen, int i) {
        super("SET_ENTRANCE_START_STATE");
        this.type = i;
        this.state = entranceScreen;
    }
    @Override
    public final void execute() { ControlsFragment controlsFragment;
        int i = this.type;
        final UiHost guidedStepSupportFragment = this.state;
        // Type 0 treats the host as a ControlsFragment and hides its headers and search orb. Any
        // other type treats it as a PlayerFragment, so a host of the wrong kind throws
        // ClassCastException.
        switch (i) {
            case 0:
                controlsFragment = (ControlsFragment) guidedStepSupportFragment;
                controlsFragment.setHeadersOnScreen(false);
                controlsFragment.setSearchOrbOnScreen(false);
                return;
            default:
                PlayerFragment playerFragment = (PlayerFragment) guidedStepSupportFragment;
                ChildrenView childrenView = playerFragment.childrenView;
                childrenView.gridView.setChildrenVisibility(4);
                return;
        }
    }
}
