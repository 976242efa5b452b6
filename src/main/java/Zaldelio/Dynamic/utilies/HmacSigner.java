package Zaldelio.Dynamic.utilies;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mobikwik request checksum: the request values, each in single quotes and joined in a fixed
 * order, signed with HMAC-SHA256 and written as lower-case hex.
 */
public class HmacSigner {

    public String buildChecksumData(String cell, String email, String amount, String orderId,
                                    String redirectUrl, String mid) {
        // The fixed order is cell, email, amount, orderId, redirectUrl, mid. For example, "1" and
        // "a" as the first two give '1''a'...
        return "'" + cell + "''" + email + "''" + amount + "''" + orderId + "''" + redirectUrl + "''" + mid + "'";
    }

    public String calculateChecksum(String data, String secretKey)
            throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // getBytes uses the platform default charset for both key and data, so non-ASCII input
        // depends on it.
        mac.init(new SecretKeySpec(secretKey.getBytes(), "HmacSHA256"));
        byte[] digest = mac.doFinal(data.getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x gives two lower-case digits per byte, with negative bytes as unsigned (-1 gives
            // ff). A 32-byte digest becomes 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
