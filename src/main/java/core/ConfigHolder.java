/*
 * Loads the first stored GlobalConfigInfo, or stores a fresh one when there is none, and keeps
 * that object. Callers change its fields and then call save to persist them.
 */
package core;

import com.torroro.translation.data.GlobalConfigInfo;

import io.objectbox.Box;

import util.StoreHelper;

/**
 * The app-wide settings: the single GlobalConfigInfo row of the store, created on first use.
 */
public final class ConfigHolder {

    /**
     * Created when the class loads, so StoreHelper.store must already be set by then.
     */
    public static final ConfigHolder instance = new ConfigHolder();

    public final Box<GlobalConfigInfo> box;

    public final GlobalConfigInfo config;

    private ConfigHolder() {
        box = StoreHelper.store.boxFor(GlobalConfigInfo.class);
        GlobalConfigInfo stored = box.query().build().findFirst();
        if (stored == null) {
            stored = new GlobalConfigInfo();
            box.put(stored);
        }
        config = stored;
    }

    public void save() {
        box.put(config);
    }
}
