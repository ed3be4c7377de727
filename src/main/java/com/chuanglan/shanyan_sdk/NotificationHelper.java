/*
 * Static helpers for push notifications: building a group-summary notification from a
 * PushNotification.Builder, fetching the NotificationManager and checking for active notifications
 * by id. Each method returns null or false instead of failing when the platform level or the input
 * rules out a result.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.msp.push.notification.PushNotification;

public class NotificationHelper {
    public static Notification createGroupSummary(Context context, String packageName, PushNotification.Builder builder) {
        Notification.Builder mBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a notification must name a channel, so the summary is tied to the
            // "Heytap PUSH" channel id.
            mBuilder.setChannelId("Heytap PUSH");
        }
        // Using the package name as the group key groups all of this app's notifications under the
        // summary.
        mBuilder.setGroup(packageName);
        mBuilder.setGroupSummary(true);
        // A notification without a small icon cannot be built, so null is returned when
        // applySmallIcon finds no icon.
        if (applySmallIcon(mBuilder, builder)) {
            return mBuilder.build();
        }
        return null;
    }

    public static StatusBarNotification[] getActiveNotifications(NotificationManager manager, String packageName) {
        StatusBarNotification[] sbns = null;
        // Below Android M the list is not available, and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sbns = manager.getActiveNotifications();
        }
        return sbns;
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = null;
        try {
            if (context != null) {
                // "notification" is the value of Context.NOTIFICATION_SERVICE; a null context
                // gives null.
                notificationManager = (NotificationManager) context.getSystemService("notification");
            }
            return notificationManager;
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean hasActiveNotification(NotificationManager manager, String packageName, int id) {
        StatusBarNotification[] sbns = getActiveNotifications(manager, packageName);
        // Null or empty arrays, including all devices below M, give false.
        if (!(sbns == null || sbns.length == 0)) {
            for (StatusBarNotification notification : sbns) {
                // Only the id is compared, so a notification with a matching id counts whatever
                // its tag.
                if (notification.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean applySmallIcon(Notification.Builder notificationBuilder, PushNotification.Builder builder) {
        int iconRes = builder.getIconRes();
        int iconLevel = builder.getIconLevel();
        Icon icon = builder.getIcon();
        // Icon priority: an Icon object on M or above, then iconRes with level, then iconRes
        // alone. For example, iconRes 5 with level 0 skips the level branch and sets icon 5;
        // iconRes 0 with no Icon returns false.
        if (icon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationBuilder.setSmallIcon(icon);
            return true;
        } else if (iconRes != 0 && iconLevel != 0) {
            notificationBuilder.setSmallIcon(iconRes, iconLevel);
            return true;
        } else if (iconRes == 0) {
            return false;
        } else {
            notificationBuilder.setSmallIcon(iconRes);
            return true;
        }
    }
}
