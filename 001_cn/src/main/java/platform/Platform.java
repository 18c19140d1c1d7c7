/*
 * Holds one shared Platform whose shown job is to build a TrustChainCleaner that finds a
 * certificate's issuer among a trust manager's accepted issuers.
 */
package platform;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import certificate.CertificateChainCleaner;
import certificate.TrustChainCleaner;

/**
 * The platform the app runs on.
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    /**
     * The trust manager's accepted issuers are the trusted certificates of the cleaner.
     */
    public CertificateChainCleaner createCertificateChainCleaner(X509TrustManager x509TrustManager) {
        // The accepted issuers are read once, when the cleaner is built.
        final X509Certificate[] trusted = x509TrustManager.getAcceptedIssuers();
        // For each trusted certificate whose subject equals this certificate's issuer, it checks
        // the signature with that CA's public key. It returns the first CA that verifies, skips a
        // name match whose signature fails, and returns null when none fits.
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
}
