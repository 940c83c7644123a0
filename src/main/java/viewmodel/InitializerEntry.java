/*
 * Pairs a class with an initializer; every entry gets the same fixed initializer, p0_2.b.
 */
package viewmodel;

import androidx.lifecycle.p0_2;

import functions.Transform;

public final class InitializerEntry {
    public final Class clazz;
    public final Transform initializer = p0_2.b;

    public InitializerEntry(Class cls) {
        this.clazz = cls;
    }
}
