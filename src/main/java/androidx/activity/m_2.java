package androidx.activity;

/**
 * A dialog's back handling, run when nothing else consumed the back press.
 */
public class m_2 {
    public final android.app.Dialog dialog;

    public m_2(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    public static void a(m_2 owner) {
        owner.dialog.onBackPressed();
    }
}
