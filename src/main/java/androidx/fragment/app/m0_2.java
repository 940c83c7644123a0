package androidx.fragment.app;

/**
 * A pop of the back stack: id -1 with flags 0 pops the top entry.
 */
public final class m0_2 {

    public final n0_2 manager;
    public final int id;
    public final int flags;

    public m0_2(n0_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }
}
