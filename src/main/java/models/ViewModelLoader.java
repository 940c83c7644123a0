package models;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives out the view models kept by a screen.
 */
public class ViewModelLoader extends ModelProvider {
    public ViewModelLoader(ViewModelStoreOwner owner) {
        super(owner);
    }
}
