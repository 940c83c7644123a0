package androidx.lifecycle;

/**
 * The process lifecycle owner: a counts started activities, b resumed ones; c and d record that
 * pause and stop were sent; f dispatches the events.
 */
public final class j0_2 {
    public static final j0_2 O = new j0_2();
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final EventDispatcher f = new EventDispatcher();

    public static final class EventDispatcher {
        public m_2 last;

        public void e(m_2 event) {
            last = event;
        }
    }
}
