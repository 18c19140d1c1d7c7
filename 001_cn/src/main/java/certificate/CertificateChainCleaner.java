/*
 * Abstract step that turns a peer's certificate chain into a cleaned chain for a hostname;
 * fromTrustManager asks the running Platform for an implementation.
 */
package certificate;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import platform.Platform;

public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner fromTrustManager(X509TrustManager x509TrustManager) {
        return Platform.get().createCertificateChainCleaner(x509TrustManager);
    }

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
