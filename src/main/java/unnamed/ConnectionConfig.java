/*
 * Immutable set of connection settings: endpoint, mode, size limit and two flags. The connection
 * kind is derived once from the mode in the constructor, and every instance shares the same static
 * limiter.
 */
package unnamed;

public final class ConnectionConfig {
    public static final Limiter defaultLimit = new Limiter(22);
    public final Endpoint endpoint;
    public final int maxSize;
    public final int mode;
    public final boolean secure;
    public final boolean strict;
    public final Limiter limiter;
    public final ConnectionKind kind;

    public ConnectionConfig(Endpoint endpoint, int mode, int maxSize, boolean secure, boolean strict) {
        this.limiter = defaultLimit;
        this.endpoint = endpoint;
        this.mode = mode;
        // The mode is mapped through StringUtils.ordinalOf into the ConnectionKindMap table. Entry
        // 1 gives PRIMARY, entry 2 gives SECONDARY, and any other value gives DEFAULT.
        this.kind = ConnectionKindMap.ordinals[StringUtils.ordinalOf(mode)] != 1 ? (ConnectionKindMap.ordinals[StringUtils.ordinalOf(mode)] != 2 ? ConnectionKind.DEFAULT : ConnectionKind.SECONDARY) : ConnectionKind.PRIMARY;
        this.maxSize = maxSize;
        this.secure = secure;
        this.strict = strict;
    }

    public final Endpoint getEndpoint() {
        this.limiter.getClass();
        return this.endpoint;
    }
}
