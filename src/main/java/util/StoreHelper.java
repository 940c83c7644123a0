/*
 * Static holder of the shared ObjectBox store, plus helpers. The key, encrypt and decrypt methods
 * each throw UnsupportedOperationException. saveMap writes string pairs into named private
 * SharedPreferences.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import io.objectbox.BoxStore;

import java.util.Map;

/**
 * Holds the one ObjectBox store, opened by BackLightApplication.
 */
public class StoreHelper {

    /**
     * Starts as null; the view models call boxFor on it in their field initializers, so it must be
     * assigned before any of them is created.
     */
    public static BoxStore store;

    public static String getKey() {
        throw new UnsupportedOperationException("Alipay SDK is not served");
    }

    public static String encrypt(String key, String value) {
        throw new UnsupportedOperationException("Alipay SDK is not served");
    }

    public static String decrypt(String key, String value) {
        throw new UnsupportedOperationException("Alipay SDK is not served");
    }

    public static void saveMap(Context context, String prefName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // One editor holds every entry, so apply stores them together: in memory at once and on
        // disk asynchronously. Keys missing from the map keep their old values.
        editor.apply();
    }
}
