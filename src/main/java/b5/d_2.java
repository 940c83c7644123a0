package b5;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * ViewModelProvider under its minified name: p(cls) is get(cls).
 */
public class d_2 extends ViewModelProvider {

    public d_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public final ViewModel p(Class cls) {
        return get(cls);
    }
}
