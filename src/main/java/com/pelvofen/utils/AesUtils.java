/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and Base64-encodes the
 * cipher text with no line breaks. The AES key is the first 16 bytes of the SHA-256 hash of the
 * key string, so a key string of any length yields a 128-bit key. Cipher failures are rethrown as
 * IllegalStateException.
 */
package com.pelvofen.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for passwords: encrypt is how a password goes on the wire (the server holds the same key);
 * encryptWithKey / decryptWithKey keep a remembered password on the device under a key made from
 * the user name.
 */
public final class AesUtils {

    private static final String WIRE_KEY = "tjdsrmyy-patient";

    public static String encrypt(String plain) {
        return encryptWithKey(WIRE_KEY, plain);
    }

    public static String encryptWithKey(String key, String plain) {
        try {
            // Example: a 5-byte password pads to one 16-byte block, which encodes to 24 Base64
            // characters; a 16-byte input gets a whole padding block, giving 32 bytes and 44
            // characters.
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptWithKey(String key, String sealed) {
        try {
            // With the wrong key, the padding check usually fails and throws here; input that is
            // not valid Base64 throws IllegalArgumentException from Base64.decode, which is not
            // wrapped.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(sealed, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // Hashing the key string fixes the key length: any text, even a single character, gives a
        // 32-byte digest.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 digest bytes are used, which selects AES-128. ECB uses no IV, so the
        // same text under the same key always encrypts to the same output.
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }
}
