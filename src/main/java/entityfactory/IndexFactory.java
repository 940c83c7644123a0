package entityfactory;

import entityindex.PrimaryIndex;
import entityindex.SecondaryIndex;

import storage.EntityAccess;

/**
 * VideoTranslatedInfo's cursor factory (kind 8) and id getter (kind 9).
 */
public final class IndexFactory extends EntityAccess implements PrimaryIndex, SecondaryIndex {

    public IndexFactory(int kind) {
        super(kind);
    }
}
