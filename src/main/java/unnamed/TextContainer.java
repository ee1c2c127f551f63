/*
 * Abstract SVG element base that keeps its children in list i and checks the type of each child as
 * it is added.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

public abstract class TextContainer extends g14 {

    // Text content elements only accept v14 children.
    @Override
    public final void e(final l14 child) throws SVGParseException {
        if (child instanceof v14) {
            this.i.add(child);
            return;
        }
        // The message embeds the child's toString, and nothing is added to i.
        throw new SVGParseException("Text content elements cannot contain " + child + " elements.");
    }
}
