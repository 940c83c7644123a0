package provider;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives out the view models kept by a screen.
 */
public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {

    public ViewModelProvider(ViewModelStoreOwner owner) {
        super(owner);
    }
}
