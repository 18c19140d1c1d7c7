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

/**
 * Rebuilds the peer chain from the first presented certificate up to one the issuer lookup trusts.
 */
public final class TrustChainCleaner extends CertificateChainCleaner {
    private static final int MAX_SIGNERS = 9;
    private final IssuerLookup issuerLookup;

    public TrustChainCleaner(IssuerLookup issuerLookup) {
        this.issuerLookup = issuerLookup;
    }

    /**
     * True when cert2 issued cert: the names must match and cert's signature must verify with
     * cert2's public key.
     */
    private boolean swap(X509Certificate cert, X509Certificate cert2) {
        if (!cert.getIssuerDN().equals(cert2.getSubjectDN())) {
            return false;
        }
        try {
            cert.verify(cert2.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException {
        Deque arrayDeque = new ArrayDeque(list);
        List arrayList = new ArrayList();
        // The first certificate is the leaf; an empty list throws NoSuchElementException.
        arrayList.add(arrayDeque.removeFirst());
        boolean foundTrustedCertificate = false;
        int i = 0;
        while (i < MAX_SIGNERS) {
            X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate findIssuer = this.issuerLookup.findIssuer(x509Certificate);
            if (findIssuer != null) {
                // When the leaf is itself the trusted certificate, it is not added a second time.
                if (arrayList.size() > 1 || !x509Certificate.equals(findIssuer)) {
                    arrayList.add(findIssuer);
                }
                // A trusted issuer that signed itself completes the chain.
                if (swap(findIssuer, findIssuer)) {
                    return arrayList;
                }
                // A trusted issuer that is not self-signed may still have further signers; if none
                // is found, the chain is accepted.
                foundTrustedCertificate = true;
            } else {
                Iterator it = arrayDeque.iterator();
                boolean foundSigner = false;
                while (it.hasNext()) {
                    X509Certificate x509Certificate2 = (X509Certificate) it.next();
                    // A presented certificate is removed once used, so it appears in the result at
                    // most once.
                    if (swap(x509Certificate, x509Certificate2)) {
                        it.remove();
                        arrayList.add(x509Certificate2);
                        foundSigner = true;
                        break;
                    }
                }
                if (!foundSigner) {
                    if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                    }
                    return arrayList;
                }
            }
            i++;
        }
        // More than MAX_SIGNERS (9) steps without a complete chain ends here.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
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
