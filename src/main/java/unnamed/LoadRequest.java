/*
 * Holds a Glide Key model, a transformation list that is always empty, and a DataFetcher. Each is
 * checked with Glide's Preconditions.checkNotNull, which rejects null with "Argument must not be
 * null".
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

public final class LoadRequest {
    public final Key model;
    public final List transformations;
    public final DataFetcher options;

    public LoadRequest(final Key model,
                       final DataFetcher options) {
        // transformations is always the shared immutable Collections.EMPTY_LIST, so nothing can be
        // added to it.
        final List list = Collections.EMPTY_LIST;
        Preconditions.checkNotNull(model, "Argument must not be null");
        this.model = model;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.transformations = list;
        Preconditions.checkNotNull(options, "Argument must not be null");
        this.options = options;
    }
}
