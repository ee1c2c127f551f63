package unnamed;

import java.util.Collections;
import java.util.List;

public final class LoadRequest {
    public final ModelKey model;
    public final List transformations;
    public final FetchOptions options;

    public LoadRequest(final ModelKey model,
                       final FetchOptions options) {
        final List list = Collections.EMPTY_LIST;
        Preconditions2.checkNotNull(model, "Argument must not be null");
        this.model = model;
        Preconditions2.checkNotNull(list, "Argument must not be null");
        this.transformations = list;
        Preconditions2.checkNotNull(options, "Argument must not be null");
        this.options = options;
    }
}
