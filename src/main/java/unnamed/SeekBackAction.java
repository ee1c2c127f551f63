package unnamed;

public final class SeekBackAction extends ToggleAction {

  public SeekBackAction(long seekForwardAmountMs) {
    super(seekForwardAmountMs);
  }
}
