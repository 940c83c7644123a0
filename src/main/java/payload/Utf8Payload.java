/*
 * Wraps a string; encode() stores its UTF-8 bytes with kind 1, so length counts bytes, which can
 * exceed the character count.
 */
package payload;

import java.io.UnsupportedEncodingException;

public final class Utf8Payload extends EncodedPayload {

    public final String text;

    public Utf8Payload(String text) {
        this.text = text;
    }

    @Override
    public void encode() throws UnsupportedEncodingException {
        kind = 1;
        data = text.getBytes("UTF-8");
        length = data.length;
    }

}
