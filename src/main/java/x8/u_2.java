package x8;

/**
 * Holds an okhttp3.MediaType.
 */
public class u_2 {

    public final okhttp3.MediaType type;

    public u_2(String value) {
        type = okhttp3.MediaType.get(value);
    }
}
