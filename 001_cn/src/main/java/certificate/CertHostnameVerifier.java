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
     * These are X.509 GeneralName type codes: 2 is dNSName and 7 is iPAddress.
     */
    private static final int TYPE_DNS_NAME = 2;
    private static final int TYPE_IP_ADDRESS = 7;

    private CertHostnameVerifier() {
    }

    /**
     * IP address entries come first, then DNS names.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        List subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, TYPE_IP_ADDRESS);
        List subjectAltNamesOfType2 = getSubjectAltNamesOfType(x509Certificate, TYPE_DNS_NAME);
        List<String> arrayList = new ArrayList(subjectAltNamesOfType.size() + subjectAltNamesOfType2.size());
        arrayList.addAll(subjectAltNamesOfType);
        arrayList.addAll(subjectAltNamesOfType2);
        return arrayList;
    }

    /**
     * Returns an empty list when there are no alternative names or they fail to parse. Entries
     * without a non-null type and value are skipped.
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int i) {
        List arrayList = new ArrayList();
        try {
            Collection subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            Iterator it = subjectAlternativeNames.iterator();
            while (it.hasNext()) {
                List list = (List) it.next();
                if (list != null) {
                    if (list.size() >= 2) {
                        Integer num = (Integer) list.get(0);
                        if (num != null) {
                            if (num.intValue() == i) {
                                String str = (String) list.get(1);
                                if (str != null) {
                                    arrayList.add(str);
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

    private boolean verifyDnsName(String str, X509Certificate x509Certificate) {
        // Locale.US keeps lowercasing independent of the device locale.
        str = str.toLowerCase(Locale.US);
        for (String altName : getSubjectAltNamesOfType(x509Certificate, TYPE_DNS_NAME)) {
            if (matchHostname(str, altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyIpAddress(String str, X509Certificate x509Certificate) {
        List subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, TYPE_IP_ADDRESS);
        int size = subjectAltNamesOfType.size();
        for (int i = 0; i < size; i++) {
            // Case is ignored so IPv6 hex digits match in either case.
            if (str.equalsIgnoreCase((String) subjectAltNamesOfType.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String str, X509Certificate x509Certificate) {
        // IP hosts are checked only against IP entries and names only against DNS entries. The
        // subject name is never consulted.
        if (InetAddresses.isNumericAddress(str)) {
            return verifyIpAddress(str, x509Certificate);
        }
        return verifyDnsName(str, x509Certificate);
    }

    /**
     * Only the pattern is lowercased here, so the host must already be lowercase. Both get a
     * trailing dot so "example.com" and "example.com." compare equal.
     */
    public boolean matchHostname(String str, String str2) {
        if (!(str == null || str.length() == 0 || str.startsWith(".") || str.endsWith("..") || str2 == null || str2.length() == 0 || str2.startsWith("."))) {
            if (!str2.endsWith("..")) {
                if (!str.endsWith(".")) {
                    str = str + '.';
                }
                if (!str2.endsWith(".")) {
                    str2 = str2 + '.';
                }
                String lowerCase = str2.toLowerCase(Locale.US);
                if (!lowerCase.contains("*")) {
                    return str.equals(lowerCase);
                }
                // A wildcard may only be the whole leftmost label and may appear once (42 is '*').
                // The host must be at least as long as the pattern.
                if (!lowerCase.startsWith("*.") || lowerCase.indexOf(42, 1) != -1 || str.length() < lowerCase.length()) {
                    return false;
                }
                // A bare "*." would otherwise match every single-label name.
                if ("*.".equals(lowerCase)) {
                    return false;
                }
                String substring = lowerCase.substring(1);
                if (!str.endsWith(substring)) {
                    return false;
                }
                int prefixLength = str.length() - substring.length();
                // The wildcard covers exactly one label: "a.example.com." matches "*.example.com."
                // but "b.a.example.com." does not (46 is '.').
                if (prefixLength > 0 && str.lastIndexOf(46, prefixLength - 1) != -1) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the leaf, the first peer certificate, is checked. An unverified peer yields
            // false.
            return verifyCertificate(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
