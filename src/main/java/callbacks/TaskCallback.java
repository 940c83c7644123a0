/*
 * A RequestCallback, owned by a DataCallbacks, that is given its flag when created.
 */
package callbacks;

import app.DataCallbacks;

public final class TaskCallback extends RequestCallback {

    public TaskCallback(DataCallbacks owner, String flag, int kind) {
        super(kind, owner);
        this.flag = flag;
    }
}
