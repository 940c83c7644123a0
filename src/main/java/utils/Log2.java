package utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Log2 {

    /**
     * The server's data field is Base64 of the UTF-8 JSON text XOR the UTF-8 bytes of dynamicKey,
     * the key repeated as often as needed. Returns null when the key is missing or data is not
     * valid Base64, and "" for empty data.
     */
    public static String decodeData(String dynamicKey, String data) {
        if (dynamicKey == null || dynamicKey.isEmpty() || data == null) {
            return null;
        }
        if (data.isEmpty()) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
        byte[] key = dynamicKey.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decrypt(String dynamicKey, String data) {
        return decodeData(dynamicKey, data);
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verify(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
