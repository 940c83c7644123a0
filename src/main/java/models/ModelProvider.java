package models;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives out the view models kept by a screen.
 */
public class ModelProvider extends ViewModelProvider {

    public ModelProvider(ViewModelStoreOwner owner) {
        super(owner);
    }
}
