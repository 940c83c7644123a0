package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.o0_2;

/**
 * The app-compat activity. Y.f() hands out its fragment manager.
 */
public class l_2 extends AppCompatActivity {

    public final Fragments Y = new Fragments();

    public final class Fragments {

        public o0_2 f() {
            return new o0_2(getSupportFragmentManager());
        }
    }
}
