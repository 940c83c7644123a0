package base;

/**
 * Base of the translation screens.
 */
public class BaseActivity extends e.l_2 {
}
