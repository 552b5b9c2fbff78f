/*
 * A singleton that builds a fresh Cipher on every call, so concurrent calls share no cipher state.
 * The key and IV are the raw bytes of their strings in the given charset. The key must come to 16,
 * 24 or 32 bytes and the IV to exactly 16, or init throws.
 */
package com.solrolix.library.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, with the cipher text in Base64 (DEFAULT, so with line breaks).
 */
public class AesCBC {

    private static final AesCBC instance = new AesCBC();

    public static AesCBC getInstance() {
        return instance;
    }

    public String encrypt(String text, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, charset, key, iv);
        // The text is encoded with the same charset as the key. DEFAULT Base64 inserts line
        // breaks, which Base64.decode in decrypt accepts.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(charset)), Base64.DEFAULT);
    }

    public String decrypt(String base64, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, charset, key, iv);
        // A wrong key or IV usually fails the PKCS5 padding check, and that exception reaches the
        // caller.
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), charset);
    }

    private Cipher cipher(int mode, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(charset), "AES"),
                new IvParameterSpec(iv.getBytes(charset)));
        return cipher;
    }
}
