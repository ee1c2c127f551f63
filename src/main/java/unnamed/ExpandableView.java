/*
 * Menu item view that can be set expanded and told to show only when expanded.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuView;

public interface ExpandableView extends MenuView.ItemView {

    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
