/*
 * Stores and reads string values encrypted with the key from StoreHelper.getKey, in one of two
 * places. One is a named SharedPreferences file with one entry per key. The other is a JSON object
 * held under a store key, where each field holds one encrypted value. The two JSON-based methods
 * lock on the class, so a read can't interleave with the read-modify-write that adds a field.
 * Every method catches its failures, so callers get null from a failed read and no signal at all
 * from a failed write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import common.StringUtils;
import util.EnvironmentChecker;
import util.StoreHelper;
import storage.Assert;

public class a_2
{

    public a_2()
    {
    }

    /**
     * Returns null when the context is null, either name is empty, nothing is stored under the
     * key, or decryption throws; otherwise it returns the decrypted text. Mode 0 opens the
     * preferences file as private to the app.
     */
    public static String a(Context context, String prefName, String key)
    {
        String value = null;
        if (context != null && !StringUtils.isEmpty(prefName) && !StringUtils.isEmpty(key))
        {
            try
            {
                // The empty-string default makes a missing key and an empty stored value look the
                // same, and both give null.
                String encrypted = context.getSharedPreferences(prefName, 0).getString(key, "");
                if (StringUtils.isEmpty(encrypted))
                {
                    return null;
                }
                value = StoreHelper.decrypt(StoreHelper.getKey(), encrypted);
            }
            catch (Throwable throwable)
            {
            }
        }
        return value;
    }

    /**
     * Reads the JSON text for storeKey and decrypts one field of it. A missing field makes
     * getString throw, and the catch turns that into null, as it does for text that isn't valid
     * JSON. Empty stored text falls through to the final null.
     */
    public static String a(String storeKey, String field)
    {
        synchronized (a_2.class)
        {
            if (StringUtils.isEmpty(storeKey) || StringUtils.isEmpty(field))
            {
                return null;
            }
            try
            {
                String stored = Assert.read(storeKey);
                if (!StringUtils.isEmpty(stored))
                {
                    String encrypted = (new JSONObject(stored)).getString(field);
                    if (StringUtils.isEmpty(encrypted))
                    {
                        return null;
                    }
                    return StoreHelper.decrypt(StoreHelper.getKey(), encrypted);
                }
            }
            catch (Throwable throwable)
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Encrypts value and passes a one-entry map to saveMap for the named preferences file; this is
     * the counterpart of the three-argument reader. Any failure is dropped and the call just
     * returns.
     */
    public static void a(Context context, String prefName, String key, String value)
    {
        if (!StringUtils.isEmpty(prefName) && !StringUtils.isEmpty(key) && context != null)
        {
            try
            {
                String encrypted = StoreHelper.encrypt(StoreHelper.getKey(), value);
                HashMap map = new HashMap<>();
                map.put(key, encrypted);
                StoreHelper.saveMap(context, prefName, map);
            }
            catch (Throwable throwable)
            {
            }
        }
    }

    /**
     * Adds or replaces one encrypted field in the JSON object under storeKey and keeps its other
     * fields, then stores the whole object again.
     */
    public static void a(String storeKey, String field, String value)
    {
        synchronized (a_2.class)
        {
            if (StringUtils.isEmpty(storeKey) || StringUtils.isEmpty(field))
            {
                return;
            }
            Throwable error;
            try
            {
                String stored = Assert.read(storeKey);
                JSONObject obj = new JSONObject();
                if (StringUtils.isNotEmpty(stored))
                {
                    // Stored text that can't be parsed is discarded for a new empty object, so in
                    // that case only the field being written survives.
                    try
                    {
                        obj = new JSONObject(stored);
                    }
                    catch (Exception exception)
                    {
                        obj = new JSONObject();
                    }
                }
                // put overwrites an existing field of the same name. The whole read-modify-write
                // runs under the class lock, so two writers to the same store key can't lose each
                // other's fields.
                obj.put(field, StoreHelper.encrypt(StoreHelper.getKey(), value));
                String json = obj.toString();
                // Replaces the copy kept in system properties, which the reader above reads, and
                // drops the one on external storage
                try
                {
                    // Clearing has its own catch, so a failure here doesn't stop setProperty on
                    // the next line.
                    System.clearProperty(storeKey);
                }
                catch (Throwable throwable)
                {
                }
                System.setProperty(storeKey, json);
                if (EnvironmentChecker.isExternalAvailable())
                {
                    // The path is relative to the external storage root, giving
                    // .SystemConfig/<storeKey>.
                    String path = ".SystemConfig" + File.separator + storeKey;
                    try
                    {
                        if (EnvironmentChecker.isExternalAvailable())
                        {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            // Only a regular file is deleted; a directory at that path is left in
                            // place.
                            if (file.exists() && file.isFile())
                            {
                                file.delete();
                            }
                        }
                    }
                    catch (Exception exception)
                    {
                        error = exception;
                    }
                }
            }
            catch (Throwable throwable)
            {
                error = throwable;
            }
        }
    }
}
