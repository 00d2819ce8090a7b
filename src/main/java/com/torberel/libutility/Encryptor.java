package com.torberel.libutility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the app's own cached text with a key string: AES-128 in CBC mode, the key being the
 * first 16 bytes of the key string's SHA-256, a fresh IV put before the cipher text, all in Base64.
 */
public class Encryptor {

	public static String Encrypt(String text, String key) throws Exception {
		if (text == null)
			return null;
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
		byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] all = Arrays.copyOf(iv, iv.length + sealed.length);
		System.arraycopy(sealed, 0, all, iv.length, sealed.length);
		return Base64.encodeToString(all, Base64.NO_WRAP);
	}

	/** The text Encrypt was given; throws when the key or the text doesn't fit. */
	public static String Decrypt(String encrypted, String key) throws Exception {
		if (encrypted == null)
			return null;
		byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(all, 0, 16));
		return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec secret(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(hash, 0, 16, "AES");
	}
}
