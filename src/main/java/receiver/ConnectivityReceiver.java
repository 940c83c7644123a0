/*
 * Maps each connectivity broadcast to a network type code and passes that code, together with the
 * registry, to CameraStateRegistry.setAvailableCount.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.media.CameraStateRegistry;

/**
 * The receiver of Media3's NetworkTypeObserver: on a connectivity change it stores the
 * network type, 1 offline, 2 Wi-Fi, 3 any other connection.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    public final CameraStateRegistry registry;

    public ConnectivityReceiver(CameraStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int type;
        // A network that exists but is not connected also counts as offline, type 1.
        if (info == null || !info.isConnected()) {
            type = 1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 2;
        } else {
            // Mobile, Ethernet and any other connected network that is not Wi-Fi all give type 3.
            type = 3;
        }
        CameraStateRegistry.setAvailableCount(registry, type);
    }
}
