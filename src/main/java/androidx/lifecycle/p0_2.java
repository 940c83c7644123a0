package androidx.lifecycle;

import functions.Transform;

/**
 * Holds the shared initializer that every viewmodel.InitializerEntry gets.
 */
public final class p0_2 {
    public static final Transform b = extras -> new w0_2() {
    };
}
