package app.camera;

import java.util.Comparator;

import dash.UrlCandidate;

/**
 * kind 3 orders base URLs by priority, lowest value first.
 */
public final class OrderComparator implements Comparator<UrlCandidate> {

    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(UrlCandidate a, UrlCandidate b) {
        return Integer.compare(a.priority, b.priority);
    }
}
