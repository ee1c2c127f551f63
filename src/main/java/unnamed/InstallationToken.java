/*
 * Immutable value holding a token string with its expiry and creation timestamps. It has
 * field-wise equals, a matching hashCode and a readable toString.
 */
package unnamed;

public final class InstallationToken {
    public final String token;
    public final long expiresAt;
    public final long createdAt;

    /**
     * Arguments come in the order expiry, creation, token, which differs from the field order.
     */
    public InstallationToken(long expiresAt, long createdAt, String token) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationToken) {
            InstallationToken other = (InstallationToken) obj;
            // All three fields must match. The token is compared with equals, so a null token
            // throws here.
            if (this.token.equals(other.token) && this.expiresAt == other.expiresAt && this.createdAt == other.createdAt) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long expires = this.expiresAt;
        long created = this.createdAt;
        // Each step XORs the running value with 1000003, multiplies by 1000003, then XORs in the
        // next field. Each long is folded to an int by XORing its high and low 32 bits, so objects
        // that are equal get equal hashes.
        return ((((this.token.hashCode() ^ 1000003) * 1000003) ^ ((int) (expires ^ (expires >>> 32)))) * 1000003) ^ ((int) (created ^ (created >>> 32)));
    }

    @Override
    public final String toString() {
        // Produces, for example, InstallationTokenResult{token=abc, tokenExpirationTimestamp=10,
        // tokenCreationTimestamp=5}.
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expiresAt);
        sb.append(", tokenCreationTimestamp=");
        sb.append(this.createdAt);
        sb.append("}");
        return sb.toString();
    }
}
