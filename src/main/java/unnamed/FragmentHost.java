/*
 * Single-method callback; the host decides how to react when the tab's content appears.
 */
package unnamed;

/**
 * The activity holding the hospitality live-TV tab (LiveTVFragment); told when the tab's content
 * is shown.
 */
public interface FragmentHost {

    void onContentShown();
}
