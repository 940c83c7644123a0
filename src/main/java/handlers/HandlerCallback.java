package handlers;

import android.os.Handler;
import android.os.Message;

/**
 * The handler callback of the snackbar manager; it leaves every message unhandled.
 */
public final class HandlerCallback implements Handler.Callback {

    public final int kind;
    public final Object owner;

    public HandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
