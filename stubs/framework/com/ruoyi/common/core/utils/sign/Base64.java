package com.ruoyi.common.core.utils.sign;

/**
 * Stand-in for the framework's Base64 codec (stubs/framework): standard alphabet, no line breaks;
 * decode skips whitespace and gives null for null or invalid text.
 */
public final class Base64 {

    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
