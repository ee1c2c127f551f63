/*
 * Returns true for every host name without reading the session, so the host-name check never
 * rejects a connection.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Host name verifier of ApiClient's permissive client: it accepts every host name.
 */
public final class LenientHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
