package androidx.recyclerview.widget;

/**
 * RecyclerView.Adapter under its minified name, holding l1_2 view holders.
 */
public abstract class g0_2 extends RecyclerView.Adapter<l1_2> {
}
