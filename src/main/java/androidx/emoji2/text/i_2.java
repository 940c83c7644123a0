package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiCompat.Config: a is the metadata loader.
 */
public class i_2 {

    public final t_2 a;

    public i_2(t_2 a) {
        this.a = a;
    }
}
