/*
 * Builds a view model for a requested class by running the initializer of each entry whose class
 * matches and passing it the creation extras. Entries are checked in order and a later match
 * overrides an earlier one. An IllegalArgumentException naming the class is thrown when there is
 * no match or the final result is not a w0_2.
 */
package viewmodel;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.w0_2;

import checks.ArgChecks;

public final class ViewModelFactory implements b1_2 {
    public final InitializerEntry[] initializers;

    public ViewModelFactory(InitializerEntry... initializerEntryArr) {
        ArgChecks.requireParameter("initializers", initializerEntryArr);
        this.initializers = initializerEntryArr;
    }

    @Override // androidx.lifecycle.b1_2
    public final w0_2 b(Class cls, MutableCreationExtras mutableCreationExtras) {
        InitializerEntry[] initializers = this.initializers;
        w0_2 viewModel = null;
        // The last entry registered for the class decides the result
        for (InitializerEntry initializerEntry : initializers) {
            if (ArgChecks.isEqual(initializerEntry.clazz, cls)) {
                Object created = initializerEntry.initializer.apply(mutableCreationExtras);
                if (created instanceof w0_2) {
                    // A matching entry whose result is not a w0_2 resets the result to null;
                    // entries A giving a model then A giving a string end in the exception.
                    viewModel = (w0_2) created;
                } else {
                    viewModel = null;
                }
            }
        }
        // Null here means either no entry matched or the last matching initializer gave nothing
        // usable.
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
