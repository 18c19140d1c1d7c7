/*
 * Rebuilds a server's certificate chain from its leaf toward a trusted root, using the
 * IssuerLookup to recognise trusted issuers and the presented chain as a pool of possible
 * intermediates. clean repeatedly takes the last certificate of the result, prefers a trusted
 * issuer for it and otherwise pulls its signer out of the pool, stopping at a self-signed trusted
 * certificate.
 */
package certificate;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustChainCleaner extends CertificateChainCleaner {
    /**
     * Caps the loop in clean at nine lookup or signer steps before the chain is rejected as too
     * long.
     */
    private static final int MAX_SIGNERS = 9;
    private final IssuerLookup issuerLookup;

    public TrustChainCleaner(IssuerLookup issuerLookup) {
        this.issuerLookup = issuerLookup;
    }

    /**
     * True when signingCert issued cert: the names must match and cert's signature must verify with
     * signingCert's public key.
     */
    private boolean verifySignature(X509Certificate cert, X509Certificate signingCert) {
        if (!cert.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            cert.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The chain is copied so used signers can be removed without touching the caller's list;
        // an empty chain makes removeFirst throw NoSuchElementException.
        Deque queue = new ArrayDeque(chain);
        List result = new ArrayList();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        int i = 0;
        while (i < MAX_SIGNERS) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.issuerLookup.findIssuer(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A trusted issuer that signed itself completes the chain.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }
                // A trusted issuer that is not self-signed becomes the next certificate to look
                // up, and having reached it lets a later dead end return the chain instead of
                // throwing.
                foundTrustedCertificate = true;
            } else {
                Iterator it = queue.iterator();
                boolean foundSigner = false;
                while (it.hasNext()) {
                    X509Certificate signingCert = (X509Certificate) it.next();
                    if (verifySignature(toVerify, signingCert)) {
                        it.remove();
                        result.add(signingCert);
                        foundSigner = true;
                        break;
                    }
                }
                // With no signer left in the pool, the chain built so far is accepted only if some
                // trusted certificate was already reached.
                if (!foundSigner) {
                    if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                    }
                    return result;
                }
            }
            i++;
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof TrustChainCleaner && ((TrustChainCleaner) other).issuerLookup.equals(this.issuerLookup);
    }

    @Override
    public int hashCode() {
        return this.issuerLookup.hashCode();
    }
}
