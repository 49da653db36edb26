package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Its adapter is built on request even though matchesSocket always reports false.
 */
public final class SslPlatformProvider implements SocketAdapterFactory {

    // Only the support check is run; no socket is ever matched.
    @Override
    public boolean matchesSocket(SSLSocket socket) {
        AppUtils2.isFeatureEnabled();
        return false;
    }

    @Override
    public PlatformSocketAdapter buildSocketAdapter(SSLSocket sslSocket) {
        // Creates a new adapter on every call, whatever the socket.
        return new ProviderSocketAdapter();
    }

}
