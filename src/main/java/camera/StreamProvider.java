/*
 * Base class exposing a provider's pending result as a ListenableFuture.
 */
package camera;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class StreamProvider {

    public ListenableFuture future;
}
