/*
 * Implements X509TrustManager with client and server checks that return without inspecting the
 * chain or the auth type, so neither check ever throws.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of ApiClient's permissive client: it accepts every certificate chain.
 */
public final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A new empty array on each call, so no issuer list is offered for matching.
        return new X509Certificate[0];
    }
}
