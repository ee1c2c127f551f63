/*
 * A one-method interface; each implementer decides where focus goes when onFocusRequested is
 * called.
 */
package unnamed;

/**
 * Host of a content fragment that can give focus back to the content shown.
 */
public interface ActivityCallback {
    void onFocusRequested();
}
