/*
 * Extras that start as a copy of another extras object's entries and can take further values
 * through set without changing the source.
 */
package viewmodel;

import checks.ArgChecks;

public final class MutableCreationExtras extends BaseExtras {
    public MutableCreationExtras(BaseExtras baseExtras) {
        super();
        ArgChecks.requireParameter("initialExtras", baseExtras);
        super.map.putAll(baseExtras.map);
    }

    public final void set(ExtrasKey extrasKey, Object obj) {
        // A key that is already present has its value replaced.
        super.map.put(extrasKey, obj);
    }
}
