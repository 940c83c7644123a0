/*
 * Release record with a flag, listener, payload and owner; Owner keeps pending records in a
 * HashSet.
 */
package media;

public class ReleaseTask {
    public boolean released;
    public ReleaseListener listener;
    public Object payload;
    public Owner owner;

    public static class Owner {
        public final java.util.Set<ReleaseTask> pendingReleases = new java.util.HashSet<>();
    }
}
