package certificate;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued a certificate, or null when none did.
 */
public interface IssuerLookup {
    X509Certificate findIssuer(X509Certificate cert);
}
