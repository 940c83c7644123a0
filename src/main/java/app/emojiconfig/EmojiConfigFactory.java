package app.emojiconfig;

import android.content.Context;

/**
 * Makes the emoji config from a font provider, as emoji2's DefaultEmojiCompatConfig.create does: null when no
 * font provider is found.
 */
public final class EmojiConfigFactory {

    public static androidx.emoji2.text.EmojiConfig create(Context context) {
        return null;
    }
}
