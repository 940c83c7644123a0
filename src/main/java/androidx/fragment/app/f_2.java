package androidx.fragment.app;

/**
 * Stand-in for the fragment special effects operation; c() completes the effect.
 */
public abstract class f_2 {

    public abstract void c();
}
