package b8;

/**
 * An entity property (ObjectBox Property).
 */
public class h_2 extends storage.Property {

    public h_2() {
    }

    public h_2(int id, String name, String dbName) {
        super(id, name, dbName);
    }
}
