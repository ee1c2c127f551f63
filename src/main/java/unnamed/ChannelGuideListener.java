/*
 * Contract through which a program row asks its guide to refocus a channel row by key code.
 */
package unnamed;

/**
 * A guide that moves focus back to its first or last channel row when a program row reaches the
 * bottom or top of the grid (DPAD down: first row, otherwise last row).
 */
public interface ChannelGuideListener {

    void focusChannel(int keyCode);
}
