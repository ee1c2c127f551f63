/*
 * A single callback that takes the key code that caused the focus move.
 */
package unnamed;

/**
 * The side-navigation guide: moves focus back to its first or last channel row when a program row
 * reaches the bottom or top of the grid.
 */
public interface EpgGuideListener {

    void moveFocusByKey(int keyCode);
}
