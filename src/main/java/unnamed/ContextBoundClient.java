package unnamed;

/**
 * Client that takes a {@link ClientContext}.
 */
public final class ContextBoundClient
        extends BaseClient {
    public ContextBoundClient(ClientContext ct) {
        super(ct);
    }
}
