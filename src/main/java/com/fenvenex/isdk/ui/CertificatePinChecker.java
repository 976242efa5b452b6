/*
 * Opens an HTTPS connection to a URL and hashes each certificate the server presents with SHA-1
 * into space-separated uppercase hex. It reports success when any hash equals an entry of the
 * pipe-separated AppConstants.PINNED_FINGERPRINTS while the static hostMatched flag is set.
 * fetchCertificateHashes sets that flag as a side effect, so isCertificatePinned reads it only
 * after the fetch returns. Failed attempts recurse, and they are counted by the static retryCount.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.AppConstants;

import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

public class CertificatePinChecker {

    private static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Set to true by fetchCertificateHashes when any certificate subject in the chain contains
     * AppConstants.PINNED_HOST, and cleared at the start of each fetch.
     */
    private static boolean hostMatched = false;

    private static String toHexString(byte[] bytes)
    {
        int len = bytes.length;
        // Each byte needs two hex digits, with one separator between bytes, so 20 digest bytes
        // need a capacity of 20*3-1 = 59.
        StringBuilder buf = new StringBuilder(len * 3 - 1);
        for (int i = 0; i < len; i++) {
            if (i > 0)
                buf.append(' ');
            // Masking after the shift drops sign extension: byte 0xAB is -85, >> 4 gives -6, and &
            // 0x0f leaves 10, so 'A' is appended.
            buf.append(hexDigits[(bytes[i] >> 4) & 0x0f]);
            buf.append(hexDigits[bytes[i] & 0x0f]);
        }
        return buf.toString();
    }

    private static void setHostMatched(boolean hostMatched)
    {
        CertificatePinChecker.hostMatched = hostMatched;
    }

    private static boolean isHostMatched()
    {
        return hostMatched;
    }

    static int retryCount = 0;
    public static boolean isCertificatePinned(String urlStr) {

        try {
            // Counted before the fetch and reset only after it succeeds, so failures add up:
            // failures at counts 1 and 2 recurse, and the third returns false.
            retryCount++;
            String[] hashes = fetchCertificateHashes(urlStr);
            retryCount = 0;
            String[] pinnedHashes = AppConstants.PINNED_FINGERPRINTS.split("\\|");

            Boolean flag = false;
            for (String certHash : hashes) {

                for (int i = 0; i < pinnedHashes.length; i++) {
                    if (pinnedHashes[i].equalsIgnoreCase(certHash) && isHostMatched()) {
                        return flag = true;
                    }
                }
            }

            return flag;
        } catch (Exception e) {
            // The retry counter is shared across calls and reset once a check ends
            if (retryCount >= 3) {
                retryCount = 0;
                return false;
            }
            return isCertificatePinned(urlStr);
        }
    }

    private static String[] fetchCertificateHashes(final String urlStr)
            throws IOException, NoSuchAlgorithmException, CertificateEncodingException {

        // Cleared first so a host match from an earlier call cannot count for this connection.
        setHostMatched(false);

        HttpsURLConnection con = (HttpsURLConnection)new URL(urlStr).openConnection();
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        con.connect();

        Certificate[] certs = con.getServerCertificates();
        String[] hashes = new String[certs.length];

        MessageDigest md = MessageDigest.getInstance("SHA1");
        for (int i = 0; i < certs.length; i++) {
            md.update(certs[i].getEncoded());
            // digest() also resets md, so each certificate is hashed on its own.
            hashes[i] = toHexString(md.digest());

            if(((X509Certificate)certs[i]).getSubjectDN().toString().indexOf(AppConstants.PINNED_HOST) != -1) {

                setHostMatched(true);
            }
        }

        return hashes;
    }

}
