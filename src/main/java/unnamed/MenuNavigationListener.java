package unnamed;

import com.welvetro.access.model.HeaderItem;

/**
 * Host of the side menu (SMenuFragment): a menu entry was chosen, or a key reached the menu; the
 * host answers whether it used the key.
 */
public interface MenuNavigationListener {
    void onHeaderSelected(HeaderItem item);

    boolean onMenuKey(int keyCode);
}
