package b8;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox EntityInfo under its short member names.
 */
public interface c_2 extends EntityInfo {

    String b();

    h_2[] g();

    d8.a_2 e();

    d8.b_2 f();

    Class i();

    @Override
    default String getEntityName() {
        return b();
    }

    @Override
    default String getDbName() {
        return b();
    }

    @Override
    default Property[] getAllProperties() {
        return g();
    }

    @Override
    default CursorFactory getCursorFactory() {
        return e();
    }

    @Override
    default IdGetter getIdGetter() {
        return f();
    }

    @Override
    default Class getEntityClass() {
        return i();
    }
}
