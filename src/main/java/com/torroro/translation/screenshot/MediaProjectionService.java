/*
 * Keeps screen capture running by promoting itself to a foreground service with a high-importance
 * notification. Each start request goes through onStartCommand, which builds the notification with
 * buildNotification and passes it to startForeground under id 1. On Android 10 and later it also
 * passes the media-projection service type. The service cannot be bound, so it lives only through
 * start and stop calls, and onDestroy just logs.
 */
package com.torroro.translation.screenshot;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.torroro.translation.R;

import logging.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import r0.NotificationState;

import utils.ListUtils;

public class MediaProjectionService extends Service {

    /**
     * Registers the notification channel, then builds the notification with Notification.Builder.
     * It copies the default field values of a blank Notification and adds the fixed title, the
     * description text and the launcher icon. It needs Android 8.0 or later, since it constructs a
     * NotificationChannel and a channel-aware builder with no version check.
     */
    public final Notification buildNotification(){
        final String channel = "CHANNEL_ID";
        final String content = "悬浮球翻译功能开启了";
        final String service = "疯狂翻译大师";

        // The channel id given here must match the one passed to the builder. Registering the same
        // id again on a later start updates the existing channel's name and description instead of
        // creating a second channel.
        NotificationChannel ch = new NotificationChannel(channel, service, NotificationManager.IMPORTANCE_HIGH);
        ch.setDescription(content);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(ch);

        ArrayList actions = new ArrayList<>();
        ArrayList people = new ArrayList<>();
        ArrayList invisibleActions = new ArrayList<>();
        // A freshly constructed Notification serves only as a source of default values. Its flags
        // are 0, so ongoing, only-alert-once and auto-cancel all come out false below.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList personNames = new ArrayList<>();
        List persons = personNames;
        notification.icon = R.mipmap.ic_launcher;
        // Title and text are cut to at most 5120 characters
        CharSequence title = service.length() > 5120 ? service.subSequence(0, 5120) : service;
        CharSequence text = content.length() > 5120 ? content.subSequence(0, 5120) : content;
        new ArrayList<>();
        Bundle extras = new Bundle();
        int sdkVersion = Build.VERSION.SDK_INT;
        Notification.Builder builder = new Notification.Builder(this, channel);
        // Most of these setters receive null or zero from the blank notification. That leaves the
        // builder at its defaults for content view, ticker, vibration pattern, lights, delete
        // intent and large icon.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(title).setContentText(text).setContentInfo(null).setContentIntent(null)
                .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
        Iterator actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            Objects.requireNonNull(actionIterator.next());
            throw null;
        }
        builder.setShowWhen(true);
        builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        builder.setCategory(null).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);
        if (sdkVersion < Build.VERSION_CODES.P) {
            ArrayList peopleNames = new ArrayList<>(people.size());
            Iterator peopleIterator = people.iterator();
            if (peopleIterator.hasNext()) {
                Objects.requireNonNull(peopleIterator.next());
                throw null;
            }
            persons = ListUtils.merge(peopleNames, personNames);
        }
        if (persons != null && !persons.isEmpty()) {
            for (String person : (List<String>) persons) {
                builder.addPerson(person);
            }
        }
        Bundle builderExtras;
        if (invisibleActions.size() > 0) {
            builderExtras = new Bundle();
            Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisibleActionsBundle = new Bundle();
            if (invisibleActions.size() > 0) {
                Integer.toString(0);
                Objects.requireNonNull(invisibleActions.get(0));
                Object state = NotificationState.instance;
                new Bundle();
                throw null;
            }
            carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", invisibleActionsBundle);
            builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        } else {
            builderExtras = null;
        }
        int currentSdk = Build.VERSION.SDK_INT;
        builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L)
                .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
        // The channel id is a non-empty constant, so this branch always runs. It clears the sound,
        // defaults, lights and vibration set earlier, which leaves alerting to the high-importance
        // channel.
        if (!TextUtils.isEmpty(channel)) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        if (currentSdk >= Build.VERSION_CODES.P) {
            Iterator peopleIterator = people.iterator();
            if (peopleIterator.hasNext()) {
                Objects.requireNonNull(peopleIterator.next());
                throw null;
            }
        }
        // On Android 10 and later the system may add suggested actions to the notification, and no
        // bubble is attached.
        if (currentSdk >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        return builder.build();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        AppLog.d("MediaProjectionService","service destroy");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 10 the foreground call names the media-projection type, which the service
        // must also declare in its manifest entry before it can hold a screen-capture session.
        // Older versions take no type argument.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            startForeground(1,buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }else{
            startForeground(1,buildNotification());
        }
        // The result is the base Service default restart mode, not a value chosen here.
        return super.onStartCommand(intent, flags, startId);
    }

}
