package lifecycle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * ViewModelProvider under the name the account screens use.
 */
public class ViewModelLocator extends ViewModelProvider {

    public ViewModelLocator(ViewModelStoreOwner owner) {
        super(owner);
    }
}
