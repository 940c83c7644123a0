package box;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

/**
 * The store builder with the Android context and the fall-back to the previous commit as fields.
 */
public class BoxStoreBuilder extends io.objectbox.BoxStoreBuilder {

    public Object androidContext;

    public boolean recoverFromCorrupt;

    public BoxStoreBuilder(byte[] model) {
        super(model);
    }

    public void addEntityInfo(EntityInfo entityInfo) {
        entity(entityInfo);
    }

    @Override
    public BoxStore build() {
        if (androidContext != null) {
            androidContext(androidContext);
        }
        if (recoverFromCorrupt) {
            usePreviousCommit();
        }
        return super.build();
    }
}
