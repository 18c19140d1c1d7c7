/*
 * Decides whether a server certificate covers the host a connection targets, and serves as a
 * HostnameVerifier through the shared INSTANCE. verify hands the first peer certificate to
 * verifyCertificate, which compares a numeric host with the IP-address subject alternative names
 * and any other host with the DNS-name entries through matchHostname. All names are read by
 * getSubjectAltNamesOfType, so a certificate without such names, or one that fails to parse,
 * matches no host.
 */
package certificate;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import android.net.InetAddresses;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    /**
     * Each entry from getSubjectAltNames is a list whose first element is an Integer tag; 2
     * selects DNS names and 7 selects IP addresses.
     */
    private static final int TYPE_DNS_NAME = 2;
    private static final int TYPE_IP_ADDRESS = 7;

    private CertHostnameVerifier() {
    }

    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        List ipAltNames = getSubjectAltNamesOfType(x509Certificate, TYPE_IP_ADDRESS);
        List dnsAltNames = getSubjectAltNamesOfType(x509Certificate, TYPE_DNS_NAME);
        List<String> altNames = new ArrayList(ipAltNames.size() + dnsAltNames.size());
        altNames.addAll(ipAltNames);
        altNames.addAll(dnsAltNames);
        return altNames;
    }

    /**
     * Entries that are null, shorter than two elements, untagged, of another tag or with a null
     * value are skipped; a CertificateParsingException yields an empty list instead of
     * propagating.
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int type) {
        List arrayList = new ArrayList();
        try {
            Collection subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            Iterator it = subjectAlternativeNames.iterator();
            while (it.hasNext()) {
                List entry = (List) it.next();
                if (entry != null) {
                    if (entry.size() >= 2) {
                        Integer entryType = (Integer) entry.get(0);
                        if (entryType != null) {
                            if (entryType.intValue() == type) {
                                String altName = (String) entry.get(1);
                                if (altName != null) {
                                    arrayList.add(altName);
                                }
                            }
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    private boolean verifyDnsName(String host, X509Certificate x509Certificate) {
        // The host is lower-cased with a fixed locale, so locale-specific case rules cannot change
        // it; matchHostname lower-cases only the pattern.
        host = host.toLowerCase(Locale.US);
        for (String altName : getSubjectAltNamesOfType(x509Certificate, TYPE_DNS_NAME)) {
            if (matchHostname(host, altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyIpAddress(String host, X509Certificate x509Certificate) {
        List subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, TYPE_IP_ADDRESS);
        int size = subjectAltNamesOfType.size();
        for (int i = 0; i < size; i++) {
            if (host.equalsIgnoreCase((String) subjectAltNamesOfType.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate x509Certificate) {
        // The host is classified by its text alone, so IPv4 and IPv6 literals both take the
        // exact-match IP path.
        if (InetAddresses.isNumericAddress(host)) {
            return verifyIpAddress(host, x509Certificate);
        }
        return verifyDnsName(host, x509Certificate);
    }

    /**
     * Null or empty inputs, a leading dot on either side and a trailing double dot on either side
     * all give false. Both sides then get one trailing dot, so "example.com" matches
     * "Example.com." by plain equality once the pattern is lower-cased.
     */
    public boolean matchHostname(String hostname, String pattern) {
        if (!(hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith("."))) {
            if (!pattern.endsWith("..")) {
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }
                String lowerCase = pattern.toLowerCase(Locale.US);
                if (!lowerCase.contains("*")) {
                    return hostname.equals(lowerCase);
                }
                // A wildcard pattern must start with "*.", must have no hit for the indexOf search
                // from index 1 and must be no longer than the host; the bare "*." is refused next.
                if (!lowerCase.startsWith("*.") || lowerCase.indexOf(42, 1) != -1 || hostname.length() < lowerCase.length()) {
                    return false;
                }
                if ("*.".equals(lowerCase)) {
                    return false;
                }
                String substring = lowerCase.substring(1);
                if (!hostname.endsWith(substring)) {
                    return false;
                }
                int prefixLength = hostname.length() - substring.length();
                if (prefixLength > 0 && hostname.lastIndexOf(46, prefixLength - 1) != -1) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // Only the first peer certificate, the server's own, is checked; an SSLException from
        // getPeerCertificates makes the host fail instead of propagating.
        try {
            return verifyCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
