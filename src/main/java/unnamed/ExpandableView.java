package unnamed;

/**
 * Adds expansion setters to ExpandableBase; implementations supply the behavior.
 */
public interface ExpandableView extends ExpandableBase {

    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
