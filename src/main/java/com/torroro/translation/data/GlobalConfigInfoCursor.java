/*
 * Writes GlobalConfigInfo objects into the ObjectBox store. put sends four of the six strings in a
 * collect400000 call that opens the put. A closing collect313311 call then sends the last two
 * strings and the boolean, and its returned id is set on the entity.
 */
package com.torroro.translation.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import storage.EntityAccess;

public final class GlobalConfigInfoCursor extends Cursor<GlobalConfigInfo> {
    public static final EntityAccess ID_GETTER = GlobalConfigInfoEntityInfo.__ID_GETTER;

    /**
     * The ids skip 3 and 7 and are not in field order. They must equal the first argument of each
     * Property in GlobalConfigInfoEntityInfo.
     */
    public static final int __ID_hasShowLicense = 2;
    public static final int __ID_supportLanguage = 4;
    public static final int __ID_needSupportVersion = 5;
    public static final int __ID_translationFilter = 6;
    public static final int __ID_beanRule = 9;
    public static final int __ID_vipRule = 10;
    public static final int __ID_licenseLink = 8;

    public GlobalConfigInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, GlobalConfigInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GlobalConfigInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(GlobalConfigInfo entity) {
        String supportLanguage = entity.supportLanguage;
        int __id4 = supportLanguage != null ? __ID_supportLanguage : 0;
        String needSupportVersion = entity.needSupportVersion;
        int __id5 = needSupportVersion != null ? __ID_needSupportVersion : 0;
        String translationFilter = entity.translationFilter;
        int __id6 = translationFilter != null ? __ID_translationFilter : 0;
        String beanRule = entity.beanRule;
        int __id9 = beanRule != null ? __ID_beanRule : 0;
        // Flag 1 with key 0 starts the put without finishing it; the next call adds the remaining
        // fields.
        Cursor.collect400000(this.cursor, 0, 1, __id4, supportLanguage, __id5, needSupportVersion, __id6, translationFilter, __id9, beanRule);

        String vipRule = entity.vipRule;
        int __id10 = vipRule != null ? __ID_vipRule : 0;
        String licenseLink = entity.licenseLink;
        int __id8 = licenseLink != null ? __ID_licenseLink : 0;

        // Flag 2 ends the put. The unused third string slot and the byte array slot pass id 0,
        // hasShowLicense goes into a long slot as 1 or 0, and the returned id replaces entity.id.
        long __assignedId = Cursor.collect313311(this.cursor, entity.id, 2,
                __id10, vipRule, __id8, licenseLink, 0, null, 0, null, __ID_hasShowLicense, entity.hasShowLicense ? 1 : 0,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }
}
