/*
 * Static helpers used by the SDK screens and network code: a UPI pay URI built from placeholders,
 * an encrypted SMS whose key and text are kept in shared preferences, and an SDK key check that
 * hashes an AES encryption. It also holds AES/ECB encryption and decryption with Base64 text,
 * amount validation, MD5 hex digests and a channel name lookup. Most helpers catch their own
 * exceptions and return a fallback (null, empty string, false, the input or a default name), so
 * callers test the result.
 */
package com.fenvenex.isdk.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.util.Base64;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.model.ChannelInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Core SDK utility class with AES encryption/decryption, SMS, hashing, and URL building.
 */
public class SdkUtils {
    /**
     * Placeholders are replaced in order (payee VPA, name, merchant code, order id, amount), and
     * the currency is fixed to INR. A null argument makes replace throw, which is caught and
     * yields null.
     */
    public static String buildPspUrl(String str, String str2, String str3, String str4, String str5) {
        try {
            return "upi://pay?pa=###PayeeVPA##&pn=##PayeeName##&mc=##MerchantCode##&tr=##OrderID##&am=##Amt##&cu=INR".replace("###PayeeVPA##", str).replace("##PayeeName##", str2).replace("##MerchantCode##", str3).replace("##OrderID##", str4).replace("##Amt##", str5);
        } catch (Exception e) {
            Logger.logError("Error ISDKUtils::getPSPURL : ", e.toString());
            return null;
        }
    }

    public static void sendSms(Context context, String str, String str2, String str3, String str4, String str5) {
        try {
            // The plaintext joins the two values with four hashes, e.g. "A" and "B" give "A####B".
            // It is encrypted with str4 as the key and prefixed by str5 and a space.
            String str6 = str2 + "####" + str3;
            String str7 = "";
            try {
                str7 = str5 + " " + encryptAes(str4, str6);
            } catch (Exception e) {
            }
            // Key and message are committed synchronously under randomKey and smsText before
            // sending, so they are stored even if the send fails.
            SharedPreferences.Editor edit = context.getSharedPreferences("com.fenvenex.isdk.app", 0).edit();
            edit.putString("randomKey", str4);
            edit.putString("smsText", str7);
            edit.commit();
            // A blank message is not sent. Delivery progress is broadcast with the actions
            // SMS_SENT and SMS_DELIVERED.
            if (str7 != null && !str7.trim().equalsIgnoreCase("")) {
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
                PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, new Intent("SMS_DELIVERED"), 0);
                SmsManager.getDefault().sendTextMessage(str, null, str7, broadcast, broadcast2);
            }
        } catch (Exception e2) {
            Logger.logError("Error Occured in ISDKUtils::sendSMS : ", e2.toString());
        }
    }

    /**
     * Whitespace counts as empty: "  " trims to length 0 and returns true, as null does.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str != null) {
            try {
                if (str.trim().length() > 0) {
                    return false;
                }
            } catch (Exception e) {
                Logger.logError("Error Occured in Utils::isNullOrEmpty ", e.toString());
            }
        }
        return true;
    }

    public static boolean checkIfSdkKeyValid(String str, String str2) {
        boolean z;
        try {
            // Base64 DEFAULT output contains line breaks, so CR and LF are removed before hashing.
            // The key is valid when the MD5 hex of the cleaned ciphertext of str2 equals str; any
            // failure gives false.
            z = md5Hex(encryptAes(AppConstants.ENCRYPTION_KEY, str2).replace("\r", "").replace("\n", "")).equals(str);
        } catch (Exception e) {
            Logger.logError("Error Occured in Utils::checkIfSDKKeyValid ", e.toString());
            z = false;
        }
        return z;
    }

    /**
     * The first argument is the key and the second the plaintext. The key's byte length must suit
     * AES (16, 24 or 32 bytes) or init throws, and any failure returns an empty string.
     */
    public static String encryptAes(String str, String str2) {
        String str3 = "";
        try {
            byte[] bytes = str2.getBytes();
            byte[] bytes2 = str.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes2, "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec);
            str3 = Base64.encodeToString(instance.doFinal(bytes), 0);
        } catch (Exception e) {
        }
        return str3;
    }

    /**
     * Accepts a non-blank string that is either a plain int or has a point after its first
     * character with at most two characters following it.
     */
    public static boolean isValidAmount(String str) {
        boolean z = false;
        try {
            if (!isNullOrEmpty(str)) {
                // Examples: "10.5" has the point at 2 and tail ".5" of length 2, so it is valid,
                // while "10.505" has tail length 4 and is not. ".5" has the point at 0, goes to
                // parseInt and fails.
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    // At most two decimal places
                    if (str.substring(indexOf).length() > 3) {
                        return z;
                    }
                } else {
                    // Whole amounts must fit an int. "abc" or a value above 2147483647 throws
                    // NumberFormatException, which is caught and gives false.
                    Integer.parseInt(str);
                }
                z = true;
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in Utils::checkIsValidAmount ", e.toString());
        }
        return z;
    }

    /**
     * Returns 32 lowercase hex characters for the MD5 of str's bytes in the platform charset, or
     * an empty string if MD5 is unavailable. A null str throws, since only
     * NoSuchAlgorithmException is caught.
     */
    public static final String md5Hex(String str) {
        String str2 = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 makes the byte unsigned, and the loop pads to two digits: byte
                // -1 gives ff, and 10 gives a, padded to 0a.
                String hexString = Integer.toHexString(b & 255);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            str2 = sb.toString();
            return str2;
        } catch (NoSuchAlgorithmException e) {
            return str2;
        }
    }

    /**
     * Reverses encryptAes with the same key; mode 2 is Cipher.DECRYPT_MODE.
     */
    public static String decryptAes(String str, String str2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(), "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.init(2, secretKeySpec);
            byte[] doFinal = instance.doFinal(Base64.decode(str2, 0));
            return new String(doFinal);
        } catch (Exception e) {
            // On any failure the Base64 input comes back unchanged; WebServiceTask relies on this
            // to tell plain responses from encrypted ones.
            return str2;
        }
    }

    /**
     * Returns the first merchant option whose code matches str ignoring case and whose name is not
     * blank. No match, a null str or any exception gives POCKETS.
     */
    public static String findAccountName(String str) {
        try {
            Iterator<ChannelInfo> it = DeviceInfo.getMerchantOptions().iterator();
            while (it.hasNext()) {
                ChannelInfo next = it.next();
                if (str.equalsIgnoreCase(next.getCode()) && next.getName() != null && !next.getName().trim().equalsIgnoreCase("")) {
                    return next.getName();
                }
            }
        } catch (Exception e) {
        }
        return "POCKETS";
    }

    /**
     * Same steps and same fallback to the input as decryptAes.
     */
    public static String decryptAesPayload(String str, String str2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(), "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.init(2, secretKeySpec);
            byte[] doFinal = instance.doFinal(Base64.decode(str2, 0));
            return new String(doFinal);
        } catch (Exception e) {
            return str2;
        }
    }
}
