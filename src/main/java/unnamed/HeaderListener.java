/*
 * Host-activity callbacks that HeaderAdapter calls for row clicks and for Back.
 */
package unnamed;

import com.welvetro.access.model.HeaderItem;

/**
 * Host of the hospitality menu (MenuFragment): a menu entry was clicked, or Back was pressed in
 * the menu.
 */
public interface HeaderListener {
    void onHeaderClick(HeaderItem item);

    void onBackRequested();
}
