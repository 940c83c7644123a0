/*
 * Looks up an identifier provider by reflection once, when the class is first loaded, and keeps
 * the class, a new instance of it and its getOAID method in static fields. The steps run in order
 * and stop at the first exception, which is only logged. Each field is therefore null from the
 * failing step on. oaidMethod is still kept if a later getter probe fails.
 */
package app.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdentifierManager {
    public static final Class idProviderClass;
    public static final Object idProviderInstance;

    public static final Method oaidMethod;

    static{
        Class providerClass = null;
        Object providerInstance = null;
        Method oaid = null;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();

            // The other getters are only probed; a missing one aborts the lookup
            providerClass.getMethod("getUDID", Context.class);
            oaid = providerClass.getMethod("getOAID", Context.class);
            providerClass.getMethod("getVAID", Context.class);
            providerClass.getMethod("getAAID", Context.class);

        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        idProviderClass = providerClass;
        idProviderInstance = providerInstance;
        oaidMethod = oaid;
    }
}
