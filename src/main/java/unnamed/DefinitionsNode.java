/*
 * Group element reported under the node name defs and marked as not rendered.
 */
package unnamed;

public final class DefinitionsNode extends GroupElement implements NonRenderedElement {
    @Override
    public final String getNodeName() {
        return "defs";
    }
}
