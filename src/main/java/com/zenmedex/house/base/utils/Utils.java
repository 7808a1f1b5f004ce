/*
 * Computes the SHA-1 fingerprint of the app's signing certificate as colon-separated uppercase
 * hex. getSignatureSha1 reads the package's first signature, parses it as an X.509 certificate,
 * digests the certificate's full encoding and hands the resulting bytes to bytesToHex for
 * formatting.
 */
package com.zenmedex.house.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;


import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class Utils {

    public static String getSignatureSha1(Context context) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature is used when the package carries several.
        Signature[] signatures = info.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its public key.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return hexString;
    }

    private static String bytesToHex(byte[] byteArray) {
        StringBuilder md5StrBuff = new StringBuilder(byteArray.length * 2);
        for (int i = 0; i < byteArray.length; i++) {
            // toHexString sign-extends negative bytes, so -1 gives ffffffff; a single digit is
            // padded and a longer result cut to its last two characters, so 10 becomes 0A and -1
            // becomes FF.
            String str = Integer.toHexString(byteArray[i]);
            int strLength = str.length();
            if (strLength == 1) {
                str = "0" + str;
            }
            if (strLength > 2) {
                str = str.substring(strLength - 2, strLength);
            }
            md5StrBuff.append(str.toUpperCase());
            // Colons go only between bytes, so the bytes 10 and -1 format as 0A:FF.
            if (i < byteArray.length - 1) {
                md5StrBuff.append(':');
            }
        }
        return md5StrBuff.toString();
    }
}
