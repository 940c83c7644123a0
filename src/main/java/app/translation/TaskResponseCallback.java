/*
 * Handles an HTTP response and forwards the outcome to a ThreadSafeCallback, which delivers it on
 * the main thread. The mode fixed at construction picks the branch. Mode 0 parses the body through
 * DataCallbacks.parseBanners. Any other mode reads an encoded JSON envelope, updates the stored
 * supported-version setting in ConfigHolder and reports the status string. I/O and JSON failures
 * go to postError, and every other completed path calls postSuccess once.
 */
package app.translation;

import com.torroro.translation.data.GlobalConfigInfo;

import app.DataCallbacks;

import logging.AppLog;

import ui.CallbackDispatcher;

import utils.Log2;

import okhttp3.Response;
import okhttp3.ResponseBody;
import http.ResponseListener;

import core.ConfigHolder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskResponseCallback implements ResponseListener {
 public final int mode;
    public final DataCallbacks parser;
    public final ThreadSafeCallback listener;
    
    public TaskResponseCallback(final DataCallbacks parser, final CallbackDispatcher listener, int mode) {
      this.mode = mode;
        this.parser = parser;
        this.listener = listener;
    }
    
 @Override
 public final void onResponse(Response response) {
        Object result = null;
        ResponseBody body = response.body();

        
        switch (this.mode) {
            case 0:
                try {
                  // The body is handed over as it is, even when null. An IOException from parsing
                  // becomes an error callback and skips the success call.
                  result = DataCallbacks.parseBanners(this.parser, body);
                } catch (IOException e) {
                  this.listener.postError(e.toString());
                  return;
                }
                
                this.listener.postSuccess(result);
                return;
              default:
            if (body != null) {
                try {
                    // Reads the whole body as text and expects the string fields dynamicKey and
                    // data, then decodes data with that key through Log2.decodeData. A missing
                    // field throws JSONException and ends in postError.
                    JSONObject jsonObject = new JSONObject(body.string());
                    String decryptKey = jsonObject.getString("dynamicKey");
                    String aesEncrypt = jsonObject.getString("data");
                    String decryptData = Log2.decodeData(decryptKey, aesEncrypt);
                    AppLog.log("data = " + decryptData);
                    // A null decode result skips the config update and leaves result null, so the
                    // listener still gets postSuccess(null).
                    if (decryptData != null) {
                        jsonObject = new JSONObject(decryptData);
                        result = jsonObject.getString("status");
                        // Status "1" stores the decoded version as needSupportVersion, and any
                        // other status clears it to an empty string. Both paths persist the shared
                        // config object through box.put, and the status string becomes the result.
                        if ("1".equals(result)) {
                            String version = jsonObject.getString("version");
                            ConfigHolder configManager = ConfigHolder.instance;
                            GlobalConfigInfo global = configManager.config;
                            global.needSupportVersion = version;
                            configManager.box.put(global);
                        } else {
                            ConfigHolder configManager = ConfigHolder.instance;
                            GlobalConfigInfo global = configManager.config;
                            global.needSupportVersion = "";
                            configManager.box.put(global);
                        }
                    }
                } catch (IOException | JSONException ex) {
                    this.listener.postError(ex.toString());
                    return;
                }
            }
            // This is also reached with a null body, in which case null is reported as success.
            listener.postSuccess(result);
        }
    }

  @Override
  public final void onFailure(IOException iOException) {
    // Both branches report the exception text the same way, whatever the mode.
    switch (mode) {
        default:
            listener.postError(iOException.toString());
            return;
        case 0:
            listener.postError(iOException.toString());
            return;
    }
  }
}
