package dash;

/**
 * A DASH base URL with its priority and weight, as Media3's dash BaseUrl holds it.
 */
public final class UrlCandidate {

    public String url;
    public int priority;
    public int weight;
}
