/*
 * Immutable holder for a single visibility flag, set at construction.
 */
package unnamed;

public final class VisibilityFlag {
  public final boolean visible;

  public VisibilityFlag(boolean visible) {
    this.visible = visible;
  }
}
