package storage;

/**
 * An entity property. The no-argument form is the id property every entity here declares first:
 * id 1, named "id".
 */
public class Property extends io.objectbox.Property {

    public Property() {
        super(null, 0, 1, long.class, "id", true, "id");
    }

    public Property(int id, String name, String dbName) {
        super(null, 0, id, null, name, false, dbName);
    }
}
