/*
 * Pairs a RequestSource with an initially empty, raw-typed list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingRequests {
    public final RequestSource source;
    public final ArrayList items;

    public PendingRequests(RequestSource source) {
        this.source = source;
        this.items = new ArrayList<>();
    }
}
