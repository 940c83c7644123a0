package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: d is the lock,
 * f the executor, b() starts the load.
 */
public class t_2 {

    public final Object d = new Object();
    public Executor f;

    public void b(n_2 callback) {
    }
}
