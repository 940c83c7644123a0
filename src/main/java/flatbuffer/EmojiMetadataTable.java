package flatbuffer;

/**
 * Stand-in for androidx.emoji2.text.flatbuffer.MetadataList.
 */
public final class EmojiMetadataTable extends FlatTable {
}
