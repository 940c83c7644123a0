package androidx.activity;

/**
 * The component activity, with its fully-drawn reporter P.
 */
public class l_2 extends ComponentActivity {
    public final n_2 P = new n_2();

    public static void g(l_2 activity) {
        activity.backPressedBySuper();
    }

    private void backPressedBySuper() {
        super.onBackPressed();
    }
}
