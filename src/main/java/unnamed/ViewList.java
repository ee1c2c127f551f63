/*
 * List view over a c12 source: f and size are answered by the source, and get reads the o53 group
 * stored in the source's e field.
 */
package unnamed;

public final class ViewList extends v02 {
    public final c12 source;

    public ViewList(final c12 source) {
        this.source = source;
    }

    @Override
    public final boolean f() {
        return this.source.f();
    }

    @Override
    public final Object get(final int n) {
        final c12 source = this.source;
        Object element;
        // source.d decides what get returns: 0 wraps the group and the index in a new n53, and any
        // other value returns group.a[n] directly. In both cases o43.r is called with n and
        // group.c first.
        switch (source.d) {
            case 0: {
                final o53 group = ((rs3) source.e).e;
                o43.r(n, group.c);
                element = new n53(group, n);
                break;
            }
            default: {
                final o53 group = ((rs3) source.e).e;
                o43.r(n, group.c);
                element = group.a[n];
                break;
            }
        }
        return element;
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
