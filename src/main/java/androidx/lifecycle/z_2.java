package androidx.lifecycle;

/**
 * Live data: a value posted from any thread (f, guarded by a) is set on the main thread by i.
 */
public class z_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void i(Object pending) {
        value = pending;
    }
}
