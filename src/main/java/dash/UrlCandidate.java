package dash;

/**
 * Stand-in for Media3's dash BaseUrl.
 */
public final class UrlCandidate {

    public String url;
    public int priority;
    public int weight;
}
