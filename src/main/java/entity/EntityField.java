package entity;

/**
 * An entity property (ObjectBox Property).
 */
public class EntityField extends storage.Property {

    public EntityField() {
    }

    public EntityField(int id, String name, String dbName) {
        super(id, name, dbName);
    }
}
