package e4;

import android.app.Notification;

public final class BuilderHelper {

    public static Notification.Builder applyOption(Notification.Builder builder, boolean allow) {
        return builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static Notification.Builder applyDefaults(Notification.Builder builder) {
        return builder.setBubbleMetadata(null);
    }
}
