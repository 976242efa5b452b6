/*
 * Collects device and app identity and holds it, with merchant login data, in one static instance
 * that the rest of the SDK reads through static accessors. initialize builds the instance from a
 * Context by reading ANDROID_ID, the telephony device id and the SHA-1 of the signing certificate.
 * setLoginPreferences later overwrites the merchant fields once device authentication succeeds.
 * Every accessor goes through the static instance, so initialize must run first; until then they
 * throw NullPointerException, except setLoginPreferences, which catches and logs it. The list
 * setters store the caller's list reference as given, and the getters return that same reference.
 */
package com.fenvenex.isdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenvenex.isdk.model.ChannelInfo;
import com.fenvenex.isdk.ui.Logger;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class DeviceInfo extends SdkDataBase {
    /**
     * Single shared holder, replaced on each initialize call and null until the first one
     * succeeds.
     */
    private static DeviceInfo instance = null;

    private String androidId;
    private String imei;
    private String packageName;
    private String signatureHash;
    private String merchantId;
    private String merchantName;
    private String sessionKey;
    private String sdkVersion;
    private String clientKey;
    private String appKey;
    private String gatewayUrl;

    private List<String> deviceParams;
    private List<String> authParams;
    private List<String> extraParams;
    private List<ChannelInfo> merchantOptions;

    /**
     * Identifiers are read once here, so later device or package changes are seen only after
     * initialize runs again. The merchant fields start as empty strings so the trimming getters
     * return "" before login; sessionKey and the lists stay null until set.
     */
    private DeviceInfo(Context context) {
        sdkVersion = "1.8";

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // getDeviceId throws SecurityException when the app lacks phone-state permission; the id
        // is then null, and the device auth request still sends it as the IMEI parameter.
        try {
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
            Logger.logError("Error Occured in ISDKDevice::getDeviceId ", e.toString());
        }
        packageName = context.getPackageName();
        signatureHash = getSignatureSha1(context);

        //Set Merchant Information
        merchantId = "";
        merchantName = "";
        clientKey = "";
        appKey = "";
        gatewayUrl = "";
    }

    public static String getAndroidId() {
        return instance.androidId;
    }

    /**
     * Builds count characters drawn uniformly by SecureRandom from the 36 digits and uppercase
     * letters, e.g. count 4 might give 7QZ0; count 0 gives an empty string.
     */
    public static String randomAlphanumeric(int count) {
        String result = "";
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        StringBuilder secureKey = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            secureKey.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        result = secureKey.toString();
        return result;
    }

    /**
     * Renders bytes as uppercase two-digit hex pairs joined by colons, e.g. {0x0A, (byte) 0xFF}
     * gives 0A:FF and an empty array gives an empty string. A null array throws inside the try,
     * the error is logged, and null is returned.
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder s = null;
        try {
            s = new StringBuilder(b.length * 2);
            for (int i = 0; i < b.length; i++) {
                // toHexString widens the byte to a signed int, so -1 yields ffffffff; the checks
                // below pad one-digit results (a to 0a) and keep only the last two digits
                // (ffffffff to ff).
                String hex = Integer.toHexString(b[i]);
                int len = hex.length();
                if (len == 1) {
                    hex = "0" + hex;
                }
                if (len > 2) {
                    hex = hex.substring(len - 2, len);
                }
                s.append(hex.toUpperCase());
                // No separator is added after the last pair.
                if (i < b.length - 1) {
                    s.append(':');
                }
            }
            return s.toString();
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKDevice::byte2HexFormatted : ", e.toString());
        }
        return null;
    }

    /**
     * If the constructor throws, the error is logged and the previous instance, or null, stays in
     * place.
     */
    static void initialize(Context context) {
        try {
            instance = new DeviceInfo(context);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKDevice::prepareInstace ", e.toString());
        }
    }

    /**
     * Called by FlowAuthCallback once device authentication reports a merchant; all six login
     * fields are overwritten together.
     */
    static void setLoginPreferences(String merchantId, String merchantName, String appKey, String gatewayUrl,
                                    String clientKey, String sessionKey) {
        try {
            instance.merchantId = merchantId;
            instance.merchantName = merchantName;
            instance.appKey = appKey;
            instance.gatewayUrl = gatewayUrl;
            instance.sessionKey = sessionKey;
            instance.clientKey = clientKey;
        } catch (Exception e1) {
            Logger.logError("Error Occured in ISDKDevice::setLoginPrefrences ", e1.toString());
        }
    }

    public static void setDeviceParams(List<String> deviceParams) {
        instance.deviceParams = deviceParams;
    }

    public static String getImei() {
        return instance.imei;
    }

    /**
     * Hashes the DER encoding of the running package's first signing certificate with SHA-1 and
     * formats the 20 bytes through bytesToHexString, giving 40 hex digits and 19 colons. Any
     * failure, whether caught by an inner catch or by the outer one, leaves the result null.
     */
    static String getSignatureSha1(Context context) {
        String sigHash = null;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Only the first signature is hashed, even when the package carries several.
            byte[] signatures = packageInfo.signatures[0].toByteArray();

            ByteArrayInputStream in = new ByteArrayInputStream(signatures);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
            }

            X509Certificate cert = null;
            try {
                cert = (X509Certificate) cf.generateCertificate(in);
            } catch (CertificateException e) {
            }

            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] publicKey = md.digest(cert.getEncoded());
                sigHash = bytesToHexString(publicKey);
            } catch (NoSuchAlgorithmException | CertificateEncodingException e) {

            }
            return sigHash;
        } catch (Exception e1) {
            Logger.logError("Error Occured in ISDKDevice::getCertificateSHA1Fingerprint : ", e1.toString());
        }
        return sigHash;
    }

    public static void setAuthParams(List<String> authParams) {
        instance.authParams = authParams;
    }

    public static String getSessionKey() {
        return instance.sessionKey;
    }

    public static void setExtraParams(List<String> extraParams) {
        instance.extraParams = extraParams;
    }

    static String getSdkVersion() {
        return instance.sdkVersion;
    }

    public static void setMerchantOptions(List<ChannelInfo> merchantOptions) {
        instance.merchantOptions = merchantOptions;
    }

    static String getPackageName() {
        return instance.packageName;
    }

    static String getSignatureHash() {
        return instance.signatureHash;
    }

    /**
     * Trimmed on read; before login the constructor's empty default makes this return an empty
     * string, as for merchant name and app key.
     */
    public static String getMerchantId() {
        return instance.merchantId.trim();
    }

    public static String getMerchantName() {
        return instance.merchantName.trim();
    }

    public static String getAppKey() {
        return instance.appKey.trim();
    }

    /**
     * Not trimmed, unlike the merchant getters; empty until setLoginPreferences runs.
     */
    static String getGatewayUrl() {
        return instance.gatewayUrl;
    }

    public static List<String> getDeviceParams() {
        return instance.deviceParams;
    }

    public static List<String> getAuthParams() {
        return instance.authParams;
    }

    public static List<String> getExtraParams() {
        return instance.extraParams;
    }

    public static List<ChannelInfo> getMerchantOptions() {
        return instance.merchantOptions;
    }
}
