package com.calreren.driverphase2.managers.geofencing

import android.app.Activity
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.calreren.driverphase2.App
import com.calreren.driverphase2.models.FcmMessage
import com.calreren.driverphase2.notification.NotificationHelper

/**
 * LocalNotificationProvider (Android)
 *
 * - Create/show a push notification for an FcmMessage
 * - Remove (cancel) a notification by id
 */
class LocalNotificationProvider(
    context: Context // used to cancel notifications
) {

    val createNotification: (FcmMessage) -> Unit = { fcmMessage -> showPushNotification(fcmMessage) }
    val removeNotification: (String) -> Unit = { notificationId -> cancelNotification(context, notificationId) }

    private fun showPushNotification(fcmMessage: FcmMessage) {
        val activity: Activity? = App.getInstance().visibleActivity
        // The in-app path needs both foreground state and a visible activity; otherwise the system
        // tray is used.
        if (App.getInstance().isAppInForeground() && activity != null) {
            // Foreground: let the visible activity handle it in-app
            NotificationHelper.NotificationHandler.handlePushNotification(fcmMessage, activity)
        } else {
            // Background/terminated: use system tray notification
            NotificationHelper.NotificationPoster.showPushNotificationInSystemStatusBar(
                fcmMessage,
                App.getInstance()
            )
        }
    }

    private fun cancelNotification(context: Context, notificationId: String) {
        // NotificationPoster shows geofence pushes (not "Message" pushes) under system id 2.
        val sysId = 2
        // Every non-message push shares id 2, so one cancel may hit another push's notification.
        NotificationManagerCompat.from(context).cancel(sysId)
    }
}
