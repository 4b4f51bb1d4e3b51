/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, carrying the cipher text
 * as single-line Base64. Both directions build the key the same way, so text from encryptSafe
 * decrypts only with the same key string.
 */
package com.evteria.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES for the ad ids that leave the SDK, keyed by the app's version.
 */
public class DesSafe {

	public static String encryptSafe(String key, String text) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key)
				.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decryptSafe(String key, String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(
				Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(
				Arrays.copyOf(key.getBytes("UTF-8"), 8), "DES"));
		return cipher;
	}
}
