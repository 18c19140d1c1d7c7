package certificate;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
    /**
     * The trust manager's accepted issuers are the trusted certificates of the cleaner.
     */
    public static CertificateChainCleaner fromTrustManager(X509TrustManager x509TrustManager) {
        final X509Certificate[] trusted = x509TrustManager.getAcceptedIssuers();
        return new TrustChainCleaner(cert -> {
            for (X509Certificate ca : trusted) {
                if (ca.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                    try {
                        cert.verify(ca.getPublicKey());
                        return ca;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
            }
            return null;
        });
    }

    public abstract List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException;
}
