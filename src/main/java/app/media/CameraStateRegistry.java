/*
 * Plays one of several roles chosen by the constructor, keeping role-specific objects in the
 * untyped fields dump, listeners and cameras, which each method casts as its role needs. As a
 * camera registry, tryOpenCamera2 claims slots and recalculate sets the free slots to kind minus
 * the open cameras. As a connectivity notifier, it is a lazily created singleton that registers a
 * broadcast receiver and pushes count changes to weakly held listeners. As an HTTP response
 * listener, it checks the JSON reply code, decrypts and parses data, and reports to a callback
 * under the request code held in availableCount.
 */
package app.media;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.torroro.translation.user.UserSession;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.translation.JsonParser;
import app.translation.ThreadSafeCodeCallback;
import app.profile.CameraId;
import okhttp3.Response;
import okhttp3.ResponseBody;
import http.ResponseListener;
import listener.StateListener;
import logging.AppLog;
import receiver.ConnectivityReceiver;
import registry.CameraEntry;
import registry.CameraState;
import utils.Log2;

public final class CameraStateRegistry implements ResponseListener {
   /**
    * Connectivity-role singleton, created by getInstance.
    */
   public static CameraStateRegistry instance;
   /**
    * A debug StringBuilder, main-thread Handler, callback, name or UUID, depending on the
    * constructor.
    */
   public final Object dump;
   /**
    * A lock for tryOpenCamera2, a weak listener list, a JSON parser, a list, a byte array or a
    * float array, depending on the constructor.
    */
   public final Object listeners;
   /**
    * A camera map, the lock guarding the count, a tag, or an array, depending on the constructor.
    */
   public final Object cameras;
   // Selects the role of this instance; for the camera registry it is also the maximum number of open cameras.
   public final int kind;
   /**
    * Free camera slots, the connectivity count, the request code echoed to callbacks, or a stored
    * value.
    */
   public int availableCount;

   /**
    * Response-listener role. A null parser means a success is posted with no payload.
    */
   public CameraStateRegistry(Object tag, ThreadSafeCodeCallback callback, int requestCode, JsonParser parser, int kind) {
      this.kind = kind;
      this.cameras = tag;
      this.dump = callback;
      this.availableCount = requestCode;
      this.listeners = parser;
   }

   /**
    * Camera-registry role with kind 1, so one camera may be open; it starts with one free slot.
    */
   public CameraStateRegistry() {
      this.dump = new StringBuilder();
      this.listeners = new Object();
      this.cameras = new HashMap<>();
      this.kind = 1;
      synchronized ("mLock") {
         this.availableCount = 1;
      }
   }

   /**
    * Registers a connectivity-change receiver on each construction; getInstance creates this at
    * most once.
    */
   public CameraStateRegistry(Context context) {
      this.kind = 0;
      this.dump = new Handler(Looper.getMainLooper());
      this.listeners = new CopyOnWriteArrayList<>();
      this.cameras = new Object();
      this.availableCount = 0;
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      context.registerReceiver(new ConnectivityReceiver(this), filter);
   }

   /**
    * A null list becomes an empty list; any other list is wrapped in a read-only view.
    */
   public CameraStateRegistry(int kind, String name, int value, ArrayList list, byte[] data) {
      this.kind = kind;
      this.dump = name;
      this.availableCount = value;
      this.listeners = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
      this.cameras = data;
   }

   public CameraStateRegistry(UUID uuid, int value, byte[] data, UUID[] uuids) {
      this.kind = 2;
      this.dump = uuid;
      this.availableCount = value;
      this.listeners = data;
      this.cameras = uuids;
   }

   /**
    * Also allocates a 16-float array and a 4-int array.
    */
   public CameraStateRegistry(String name, int kind, int value) {
      this.dump = name;
      this.kind = kind;
      this.availableCount = value;
      this.listeners = new float[16];
      this.cameras = new int[4];
   }

   /**
    * Updates the count under the lock in cameras and returns early if it is unchanged, so
    * listeners hear only real changes. Notification runs outside the lock. The copy-on-write list
    * iterates a snapshot, so removing references during the loop is allowed.
    */
   public static void setAvailableCount(CameraStateRegistry registry, int count) {
      synchronized (registry.cameras) {
         if (registry.availableCount == count) {
            return;
         }
         registry.availableCount = count;
      }

      CopyOnWriteArrayList<WeakReference<StateListener>> list =
              (CopyOnWriteArrayList<WeakReference<StateListener>>) registry.listeners;
      Iterator<WeakReference<StateListener>> iterator = list.iterator();
      while (iterator.hasNext()) {
         WeakReference<StateListener> reference = iterator.next();
         StateListener listener = reference.get();
         if (listener != null) {
            listener.onStateChanged(count);
            continue;
         }
         // Drop listeners that have been garbage collected.
         list.remove(reference);
      }
   }

   /**
    * Synchronized on the class so creation happens once; later context arguments are ignored.
    */
   public static synchronized CameraStateRegistry getInstance(Context context) {
      if (instance == null) {
         instance = new CameraStateRegistry(context);
      }
      return instance;
   }

   /**
    * Reads under the same lock that setAvailableCount writes with.
    */
   public int getAvailableCount() {
      synchronized (this.cameras) {
         return this.availableCount;
      }
   }

   /**
    * Stored value 2 gives 2048, 3 gives 512, and any other value gives 0.
    */
   public int getMaxCameras() {
      int count = this.availableCount;
      if (count != 2) {
         if (count != 3) {
            return 0;
         }
         return 512;
      }
      return 2048;
   }

   /**
    * Counts entries whose state is open and sets availableCount to kind minus that count, floored
    * at 0. For example, with kind 1 and one camera open it becomes 0. With debug logging on, a
    * table of cameras and states is built in dump and logged.
    */
   public void recalculate() {
      boolean loggable = Log2.isLoggable(3, "CameraStateRegistry");
      StringBuilder builder = (StringBuilder) this.dump;
      if (loggable) {
         builder.setLength(0);
         builder.append("Recalculating open cameras:\n")
                 .append(String.format(Locale.US, "%-45s%-22s\n", "Camera", "State"))
                 .append("-------------------------------------------------------------------\n");
      }

      int openCount = 0;
      // Entries with no state print as UNKNOWN and count as closed.
      for (Map.Entry<CameraId, CameraEntry> entry : ((Map<CameraId, CameraEntry>) this.cameras).entrySet()) {
         if (Log2.isLoggable(3, "CameraStateRegistry")) {
            String stateText = entry.getValue().state != null ? entry.getValue().state.toString() : "UNKNOWN";
            builder.append(String.format(Locale.US, "%-45s%-22s\n", entry.getKey().toString(), stateText));
         }

         CameraState state = entry.getValue().state;
         if (state != null && state.open) {
            ++openCount;
         }
      }

      int maxAllowed = this.kind;
      if (Log2.isLoggable(3, "CameraStateRegistry")) {
         Log2.debug("CameraStateRegistry",
                 builder.append("-------------------------------------------------------------------\n")
                         .append(String.format(Locale.US, "Open count: %d (Max allowed: %d)", Integer.valueOf(openCount),
                                 Integer.valueOf(maxAllowed))).toString());
      }

      this.availableCount = Math.max(maxAllowed - openCount, 0);
   }

   /**
    * Under the lock in listeners, looks up the registered entry. With free slots the camera
    * becomes OPENING. With none, it succeeds only if its previous state was open. Example: kind 1
    * with another camera open leaves availableCount 0, so a closed camera fails and nothing
    * changes.
    */
   public boolean tryOpenCamera2(CameraId cameraId) {
      boolean success;
      synchronized (this.listeners) {
         CameraEntry entry = ((Map<CameraId, CameraEntry>) this.cameras).get(cameraId);
         Log2.checkNotNull(entry, "Camera must first be registered with registerCamera()");
         if (Log2.isLoggable(3, "CameraStateRegistry")) {
            ((StringBuilder) this.dump).setLength(0);
            StringBuilder builder = (StringBuilder) this.dump;
            Object[] args = new Object[4];
            args[0] = cameraId;
            args[1] = this.availableCount;
            CameraState previous = entry.state;
            args[2] = previous != null && previous.open;
            args[3] = entry.state;
            builder.append(String.format(Locale.US,
                    "tryOpenCamera(%s) [Available Cameras: %d, Already Open: %b (Previous state: %s)]", args));
         }

         if (this.availableCount <= 0) {
            CameraState state = entry.state;
            if (state == null || !state.open) {
               success = false;
            } else {
               entry.state = CameraState.OPENING;
               success = true;
            }
         } else {
            entry.state = CameraState.OPENING;
            success = true;
         }

         if (Log2.isLoggable(3, "CameraStateRegistry")) {
            ((StringBuilder) this.dump).append(String.format(Locale.US, " --> %s", success ? "SUCCESS" : "FAIL"));
            Log2.debug("CameraStateRegistry", ((StringBuilder) this.dump).toString());
         }

         // Only a success changes a state, so only then are slots recounted.
         if (success) {
            this.recalculate();
         }
      }
      return success;
   }

   /**
    * Parses the body as JSON. A code other than "0" posts the server message as an error.
    * Otherwise a null parser posts an empty success, or data is decrypted with dynamicKey, parsed
    * and posted. A missing body, a null decrypt result, or IO and JSON errors post an error with a
    * null message. Kind 3 logs under the account tag; other kinds log under the VIP-center tag.
    */
   @Override
   public void onResponse(Response response) {
      ResponseBody body = response.body();
      switch (this.kind) {
      case 3: {
         Exception error;
         try {
            if (body != null) {
               JSONObject object = new JSONObject(body.string());
               if (!object.getString("code").equals("0")) {
                  ThreadSafeCodeCallback callback = (ThreadSafeCodeCallback) this.dump;
                  String message = object.getString("message");
                  callback.postError(this.availableCount, message);
                  return;
               }

               if (this.listeners == null) {
                  ((ThreadSafeCodeCallback) this.dump).postSuccess(this.availableCount, null);
                  return;
               }

               String data = object.getString("data");
               String decrypted = Log2.decrypt(object.getString("dynamicKey"), data);
               AppLog.info("data = " + decrypted);
               if (decrypted == null) {
                  ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
                  AppLog.debug("AccountRepository", "data is null");
                  return;
               }

               ThreadSafeCodeCallback callback = (ThreadSafeCodeCallback) this.dump;
               Object parsed = ((JsonParser) this.listeners).parseJson(decrypted);
               callback.postSuccess(this.availableCount, parsed);
               return;
            }

            ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
            AppLog.debug("AccountRepository", "response empty");
            return;
         } catch (IOException e) {
            error = e;
         } catch (JSONException e) {
            error = e;
         }

         ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
         AppLog.debug("AccountRepository", error.toString());
         return;
      }
      default: {
         Exception error;
         try {
            if (body != null) {
               JSONObject object = new JSONObject(body.string());
               String code = object.getString("code");
               if (!code.equals("0")) {
                  // Code 4000 also logs out the current session before the error is posted.
                  if (code.equals("4000")) {
                     UserSession.session.logout();
                     AppLog.info("token\u8fc7\u671f, \u76f4\u63a5\u9000\u767b");
                  }

                  String message = object.getString("message");
                  ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, message);
                  AppLog.debug("VipCenterRepository", message);
                  return;
               }

               if (this.listeners == null) {
                  ((ThreadSafeCodeCallback) this.dump).postSuccess(this.availableCount, null);
                  AppLog.debug("VipCenterRepository", "success");
                  return;
               }

               String data = object.getString("data");
               String decrypted = Log2.decrypt(object.getString("dynamicKey"), data);
               AppLog.info("data = " + decrypted);
               if (decrypted == null) {
                  ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
                  AppLog.debug("VipCenterRepository", "data is null");
                  return;
               }

               ThreadSafeCodeCallback callback = (ThreadSafeCodeCallback) this.dump;
               Object parsed = ((JsonParser) this.listeners).parseJson(decrypted);
               callback.postSuccess(this.availableCount, parsed);
               return;
            }

            ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
            AppLog.debug("VipCenterRepository", "responseBody empty");
            return;
         } catch (IOException e) {
            error = e;
         } catch (JSONException e) {
            error = e;
         }

         ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
         AppLog.debug("VipCenterRepository", error.toString());
         return;
      }
      }
   }

   /**
    * Network failures post an error with a null message, tagged as in onResponse.
    */
   @Override
   public void onFailure(IOException error) {
      switch (this.kind) {
      case 3:
         ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
         AppLog.debug("AccountRepository", error.toString());
         return;
      default:
         ((ThreadSafeCodeCallback) this.dump).postError(this.availableCount, null);
         AppLog.debug("VipCenterRepository", error.toString());
         return;
      }
   }
}
