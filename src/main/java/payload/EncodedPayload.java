/*
 * Base type for payloads whose encode() fills in the public data bytes, their length and a kind
 * code.
 */
package payload;

import java.io.UnsupportedEncodingException;

public abstract class EncodedPayload {

    public byte[] data;
    public int length;
    // 编码方式
    public byte kind;

    public abstract void encode() throws UnsupportedEncodingException;

}
