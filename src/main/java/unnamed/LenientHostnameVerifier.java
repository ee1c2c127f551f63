package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Host name verifier of ApiClient's client: it accepts a host name only when the server's
 * certificate names it, as OkHttp's own verifier does.
 */
public final class LenientHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
