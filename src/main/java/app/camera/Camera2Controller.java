/*
 * A camera controller that holds a pending completer and takes raw lists of requests.
 */
package app.camera;

import java.util.List;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class Camera2Controller {

    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;

    public void submitRequests(List requests) {
    }
}
