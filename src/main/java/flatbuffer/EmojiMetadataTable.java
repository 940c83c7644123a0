package flatbuffer;

/**
 * The emoji metadata list table (androidx.emoji2.text.flatbuffer.MetadataList).
 */
public final class EmojiMetadataTable extends FlatTable {
}
