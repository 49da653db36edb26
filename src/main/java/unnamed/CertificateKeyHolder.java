/*
 * Abstract holder exposing an X.509 certificate and a key, both supplied by subclasses.
 */
package unnamed;

import java.security.Key;
import java.security.cert.X509Certificate;

public abstract class CertificateKeyHolder extends DebugLog {

    public abstract X509Certificate getCertificate();
    public abstract Key getKey();
}
