package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

import app.core.StateSource;

/**
 * The observer list of a live value: e() adds an observer, h() removes it.
 */
public class c0_2 {

    public final List<StateSource> observers = new ArrayList<>();

    public void e(StateSource observer) {
        observers.add(observer);
    }

    public void h(StateSource observer) {
        observers.remove(observer);
    }
}
