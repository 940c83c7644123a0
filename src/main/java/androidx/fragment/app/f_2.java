package androidx.fragment.app;

/**
 * A fragment special effects operation; c() completes the effect.
 */
public abstract class f_2 {

    public abstract void c();
}
