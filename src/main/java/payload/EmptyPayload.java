/*
 * Payload with no content: encode() sets kind 2, an empty data array and length 0.
 */
package payload;

public final class EmptyPayload extends EncodedPayload {

    @Override
    public void encode() {
        kind = 2;
        data = new byte[0];
        length = 0;
    }

}
