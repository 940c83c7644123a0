/*
 * Invoking this tells the stored activity to report that it is fully drawn, and returns null.
 */
package androidx.activity;

import functions.Producer;

public final class e_2 implements Producer {
    public final l_2 a;

    public e_2(androidx.fragment.app.x_2 activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
