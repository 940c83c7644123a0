package androidx.activity;

/**
 * Records whether the activity has reported that it is fully drawn; a guards b.
 */
public final class n_2 {
    public final Object a = new Object();
    public boolean b;
}
