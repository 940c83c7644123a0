/*
 * An HttpRequester built with the given kind, with a response handler field typed as Object.
 */
package api;

import i.HttpRequester;

public final class ApiClient extends HttpRequester {

    public Object responseHandler;

    public ApiClient(int kind) {
        super(kind);
    }
}
