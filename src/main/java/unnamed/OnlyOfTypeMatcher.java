/*
 * Selector test that matches an element when it is the only child of its parent, or the only child
 * with a given tag. An element with no parent always matches.
 */
package unnamed;

import java.util.List;

public final class OnlyOfTypeMatcher implements ElementMatcher {
    public final boolean ofType;
    public final String elementName;

    public OnlyOfTypeMatcher(String elementName, boolean ofType) {
        this.ofType = ofType;
        this.elementName = elementName;
    }

    @Override
    public final boolean matches(ElementNode el) {
        String tag = elementName;
        // With ofType and no name, the element's own tag is used. With neither, tag stays null and
        // every child counts: children p, span, p give 3.
        if (ofType && tag == null) tag = el.tagName();

        final ParentNode parents = el.parent;
        int pos = 0;
        if (parents == null)
            pos = 1;
        else {
            // The count includes el itself, so a match needs exactly one. Every child must be an
            // ElementNode or the cast throws.
            for (TreeNode child : (List<TreeNode>) parents.getChildren()) {
                ElementNode childEl = (ElementNode) child;
                if (tag == null || childEl.tagName().equals(tag))
                    pos++;
            }
        }
        return pos == 1;
    }

    @Override
    public final String toString() {
        return ofType ? FragmentUtils.concat3(
                "only-of-type <",
                elementName,
                ">"
        ) : "only-child";
    }
}
