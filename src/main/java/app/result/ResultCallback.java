package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives what the contract has already handed on; nothing is left to do here.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {

    @Override
    public void onActivityResult(Object result) {
    }
}
