/*
 * Stateless byte helpers: upper-case hex encoding and its inverse, a SHA-256 digest of a string's
 * UTF-8 bytes, and AES encryption in CBC mode with PKCS5 padding. The methods do not call each
 * other, so callers chain them, for example hex-encoding a digest.
 */
package com.jalvovik.upi;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	
	protected final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	
	public static String toHex(byte[] data) {
		  char[] sb = new char[2 * data.length];
		  for (int i = 0; i < data.length; i++) {
		     // Masking turns the signed byte into 0 to 255, so -1 encodes as "FF" instead of
		     // indexing outside the table.
		     int v = data[i] & 0xFF;
		     sb[2 * i] = HEX_DIGITS[v >>> 4];
		     sb[2 * i + 1] = HEX_DIGITS[v & 0x0F];
		  }
		  return new String(sb);
		}
	
	public static byte[] sha256(String message) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(message.getBytes("UTF-8"));
		return digest.digest();
		}


	public static byte[] aesEncrypt(byte[] message, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
	   
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// The 16-byte IV matches the AES block size that CBC requires.
		byte[] iv = new byte[16];
		IvParameterSpec ips = new IvParameterSpec(iv);

	    // Instantiate the cipher
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ips);

		// Padding always adds 1 to 16 bytes, so a 16-byte message yields 32 bytes.
		return cipher.doFinal(message);
		}

	public static byte[] fromHex(String hex) {
		// Integer division drops an odd trailing digit: "0A1" gives one byte, 0x0A; "FF" parses to
		// 255 and casts to -1.
		byte[] bytes = new byte[(int) hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
