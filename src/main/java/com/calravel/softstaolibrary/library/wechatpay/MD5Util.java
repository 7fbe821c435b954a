package com.calravel.softstaolibrary.library.wechatpay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex text, as the payment and login requests send them.
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * Returns the 32 character lowercase hex MD5 of the text's bytes in the given charset; a null
     * or empty charset takes the platform's default bytes.
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            // A null origin throws NullPointerException here.
            byte[] bytes = charsetname == null || charsetname.isEmpty()
                    ? origin.getBytes() : origin.getBytes(charsetname);
            return toHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Checked failures are rethrown unchecked; an unknown charset name ends here.
            throw new IllegalArgumentException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high half first; the 0x0f mask drops sign bits, so byte
            // -1 gives "ff".
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }
}
