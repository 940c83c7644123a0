/*
 * Checks Log2 against data encoded here in the server's format: UTF-8 bytes XORed with the
 * repeating key, then Base64.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class Log2Test {

    @Test
    public void decodesTheServerEncoding() {
        String key = "k3Y";
        byte[] text = "{\"status\":\"1\",\"name\":\"翻译\"}".getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // With the 3-byte key, byte i uses key byte i % 3, so bytes 0, 3 and 6 all use 'k'.
        for (int i = 0; i < text.length; i++) {
            text[i] ^= keyBytes[i % keyBytes.length];
        }
        String data = Base64.getEncoder().encodeToString(text);

        assertEquals("{\"status\":\"1\",\"name\":\"翻译\"}", Log2.decodeData(key, data));
        assertEquals("", Log2.decrypt(key, ""));
    }

    @Test
    public void malformedDataOrMissingKeyGivesNull() {
        // Bad Base64, an empty key and a null key each give null rather than an exception.
        assertNull(Log2.decodeData("key", "not base64!"));
        assertNull(Log2.decodeData("", "AAAA"));
        assertNull(Log2.decodeData(null, "AAAA"));
    }
}
