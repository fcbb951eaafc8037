/*
 * Encrypts and decrypts strings with AES under a key built from a seed string. encrypt turns the
 * cleartext into cipher bytes and then into an uppercase hex string; decrypt parses that hex back
 * into bytes before deciphering. Both derive the key afresh from the seed through deriveKey, so
 * text can only be read back with the same seed.
 */
package com.weldelix.andromedia;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	public static String encrypt(String seed, String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Seed and text become bytes in the platform default charset, so both ends need the same
		// charset to get the same key and text.
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] clear = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		// The bare "AES" name leaves mode and padding to the provider's defaults, and decrypt asks
		// for the same name so both sides match.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return toHex(cipher.doFinal(clear));
	}

	public static String decrypt(String seed, String encrypted)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] rawKey = deriveKey(seed.getBytes());
		// Two hex digits make one byte: "3AFF" gives 0x3A, then 255, which byteValue turns into
		// -1. An odd trailing digit is dropped by the integer division.
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			enc[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16)
					.byteValue();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] result = cipher.doFinal(enc);
		return new String(result);
	}

	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// The key bits come from a SHA1PRNG seeded only with the seed bytes, and decrypt depends
		// on this giving the same 128-bit key for the same seed.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		return skey.getEncoded();
	}

	private static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		// Each byte becomes two digits, high nibble first. The mask after the shift keeps negative
		// bytes in range, so -1 gives 15 and 15, that is "FF".
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			int nibble1 = (buf[i] >> 4) & 0xF;
			int nibble2 = buf[i] & 0xF;
			result.append("0123456789ABCDEF".charAt(nibble1));
			result.append("0123456789ABCDEF".charAt(nibble2));
		}
		return result.toString();
	}
}
