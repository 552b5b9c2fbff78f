package com.solrolix.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Produces the 16-character middle of an MD5 hex digest of UTF-8 text.
 */
public class MD5Helper {

    /**
     * The middle 16 characters of the 32-character MD5 hex digest.
     */
    public static String encrypt16(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a byte argument as unsigned for %x, so -1 gives "ff". Each byte
                // yields two lowercase digits, 32 in all.
                hex.append(String.format("%02x", b));
            }
            // Characters 8 through 23, which are the hex of digest bytes 4 through 11.
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this wraps a case that is not expected to
            // occur.
            throw new IllegalStateException(e);
        }
    }
}
