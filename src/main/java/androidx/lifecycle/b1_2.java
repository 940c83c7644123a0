package androidx.lifecycle;

import viewmodel.MutableCreationExtras;

/**
 * Creates a view model of the given class from the creation extras.
 */
public interface b1_2 {
    w0_2 b(Class cls, MutableCreationExtras extras);
}
