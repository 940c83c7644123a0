/*
 * Subclasses http.HttpClient, adding one fixed integer mode set at construction.
 */
package network;

public final class HttpClient extends http.HttpClient {

    public final int mode;

    public HttpClient(int mode) {
        this.mode = mode;
    }
}
