/*
 * NamedElement whose key is always "path"; it carries a pathNode factory reference that callers
 * can set.
 */
package unnamed;

public final class PathDataSource extends NamedElement {
    public DefaultHttpDataSourceFactory pathNode;

    @Override // unnamed.NamedElement
    public final String getKey() {
        return "path";
    }
}
