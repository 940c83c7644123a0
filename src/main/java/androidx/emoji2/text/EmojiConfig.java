package androidx.emoji2.text;

/**
 * The emoji configuration: a is the metadata loader.
 */
public class EmojiConfig {

    public final FontMetadataLoader a;

    public EmojiConfig(FontMetadataLoader a) {
        this.a = a;
    }
}
