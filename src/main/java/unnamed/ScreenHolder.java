/*
 * Holds an entries array that starts with one freshly built BaseEntry.
 */
package unnamed;

public final class ScreenHolder {

    public BaseEntry[] entries = {new BaseEntry()};
}
