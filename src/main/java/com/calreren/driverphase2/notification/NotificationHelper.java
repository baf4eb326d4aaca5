/*
 * Turns push messages into in-app reactions or status-bar notifications. handleRemoteMessage drops
 * a message when no driver is logged in and wraps its data in an FcmMessage. It then posts
 * dispatchMessage to the main thread, 12 s later for ride-now cancellations and otherwise at once.
 * dispatchMessage uses NotificationHandler when the app is in the foreground with a visible
 * activity, and NotificationPoster otherwise. Both switch on the same message types. On Android O
 * and later the poster's DEFAULT_CHANNEL_ID channel must already exist, or its notifications are
 * not shown, so createNotificationChannels has to run before any push is posted.
 */
package com.calreren.driverphase2.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.FcmMessage;
import com.calreren.driverphase2.network.AcknowledgeThread;
import com.calreren.driverphase2.network.SendMessage;
import com.calreren.driverphase2.runnables.BaseStartStateChangeRunnable;
import com.calreren.driverphase2.runnables.RunnableType;
import com.calreren.driverphase2.runnables.StartOnDropoffRunnable;
import com.calreren.driverphase2.runnables.StartOnPickupRunnable;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import com.calreren.driverphase2.ui.activities.MainActivity;
import com.calreren.driverphase2.ui.activities.MessageThreadActivity;
import com.calreren.driverphase2.ui.activities.MessagesActivity;
import com.calreren.driverphase2.ui.activities.RedesignDirectOfferActivity;
import com.calreren.driverphase2.utils.AppUpdateUtils;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.DateUtils;

import java.util.Date;

import kotlin.Unit;

import timber.log.Timber;

public class NotificationHelper {

    /**
     * Key under which the whole FcmMessage is stored in the intent extras that open MainActivity
     * from a tapped notification. Whatever reads that extra must use the same key.
     */
    public static final String FCM_MESSAGE_BUNDLE_KEY = "fcmMessage";
    /**
     * Id of the low-importance, silent channel built by createForegroundChannel.
     */
    public static final String FOREGROUND_SERVICE_CHANNEL_ID = "location_channel";
    /**
     * Id of the high-importance channel used by every notification from NotificationPoster.
     */
    public static final String DEFAULT_CHANNEL_ID = "default_channel";

    /**
     * Recreating a channel that already exists only updates its name and description, so this can
     * run on every start.
     */
    public static final void createNotificationChannels(Context context) {
        createDefaultChannel(context);
        createForegroundChannel(context);
    }

    // region NOTIFICATION CHANNEL METHODS

    public static void createDefaultChannel(Context context) {
        // Channels exist only from API 26. Below that nothing is created and the channel id passed
        // to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = context.getString(R.string.default_notification_channel_name);
            String description = context.getString(R.string.default_notification_channel_description);
            // Once a channel exists, the app cannot change its importance; users control it from
            // then on. A new importance only takes effect under a new channel id or on a fresh
            // install.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void createForegroundChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = context.getString(R.string.foreground_service_channel_name);
            String description = context.getString(R.string.foreground_service_channel_description);
            // Low importance posts make no sound, and vibration and the launcher badge are
            // switched off too.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel foregroundChannel = new NotificationChannel(FOREGROUND_SERVICE_CHANNEL_ID, name, importance);
            foregroundChannel.enableVibration(false);
            foregroundChannel.setShowBadge(false);
            foregroundChannel.setDescription(description);
            NotificationManager foregroundNotificationManager = context.getSystemService(NotificationManager.class);
            foregroundNotificationManager.createNotificationChannel(foregroundChannel);
        }
    }

    /**
     * Removes every notification this app has posted, on both channels.
     */
    public static void clearAllNotificationsFromStatusBar(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    // endregion NOTIFICATION CHANNEL METHODS

    // region NOTIFICATION POSTER METHODS

    public static class NotificationPoster {

        /**
         * The title defaults to the app name, and the message defaults to "" when the payload text
         * is null or empty. Each case below overrides only what it needs.
         */
        public static void showPushNotificationInSystemStatusBar(FcmMessage fcmMessage, Context context) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // ARGB value with full alpha. It is used both as the accent color and as the LED
            // color, which blinks 1000 ms on and 1000 ms off.
            int ledColor = 0xFFFE4E01;
            String title = context.getString(R.string.app_name);
            String message = TextUtils.isEmpty(fcmMessage.message) ? "" : fcmMessage.message;
            // Every "Message" push, matched in any letter case, shares id 1, and all other types,
            // including a null pnType, share id 2. A new push therefore replaces the previous tray
            // entry of its group: two TRIP_CANCEL pushes leave one notification showing the
            // second.
            int notificationId = "Message".equalsIgnoreCase(fcmMessage.pnType) ? 1 : 2;

            switch (fcmMessage.type) {
                case DRIVER_ASSIGN:
                    // Without both a non-zero trip id and a non-empty trip code, the title stays
                    // as the app name.
                    if (hasTripInfo(fcmMessage)) {
                        title = context.getString(R.string.new_job);
                    }
                    break;
                case DRIVER_UNASSIGN:
                    title = context.getString(R.string.job_unassigned);
                    break;
                case TRIP_CANCEL:
                    title = context.getString(R.string.job_canceled);
                    break;
                case TRIP_CHANGE:
                    if (hasTripInfo(fcmMessage)) {
                        title = context.getString(R.string.job_updated);
                    }
                    break;
                case MESSAGE:
                    title = context.getString(R.string.new_message);
                    break;
                // Only the text is replaced, so the title stays as the app name.
                case UPDATE_NEEDED:
                    message = context.getString(R.string.force_update_msg);
                    break;
                // The local geofencing types ignore the payload text and use fixed title and
                // message strings.
                case LOCAL_GEOFENCING_PICKUP:
                    title = "Approaching Pickup";
                    message = "You are approaching the pickup location.";
                    break;
                case LOCAL_GEOFENCING_DROPOFF:
                    title = "Approaching Dropoff";
                    message = "You are approaching the drop-off location.";
                    break;
                // Ride-now offers and cancellations keep the app name as title and the payload
                // message as text.
                case RIDE_NOW:
                case RIDE_NOW_CANCEL:
                    break;
                // Unknown types are logged but still posted, with the app name as title.
                default:
                    Timber.e("Notification message type not covered? %s", fcmMessage.pnType);
            }

            // FLAG_ACTIVITY_CLEAR_TASK discards whatever task the app already has, so the tap
            // starts MainActivity fresh, carrying the message for it to act on.
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra(FCM_MESSAGE_BUNDLE_KEY, fcmMessage);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_IMMUTABLE exists only from API 23, hence the version check. Android 12+ rejects
            // PendingIntents that declare no mutability. Keyed by the notification id and updated
            // with each push, so every tray entry opens its own push.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    notificationId,
                    notificationIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT);

            // setLights only affects devices before API 26; from API 26 the channel settings
            // govern lights. BigTextStyle shows the full message when the notification is
            // expanded.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setColor(ledColor)
                    .setLights(ledColor, 1000, 1000)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true) // Make notification click dismiss it
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            Notification builtNotification = notificationBuilder.build();
            // Posting with an id that is already showing replaces that notification instead of
            // adding another.
            notificationManager.notify(notificationId, builtNotification);
        }
    }

    // endregion NOTIFICATION POSTER METHODS

    // region NOTIFICATION HANDLER METHODS

    public static class NotificationHandler {

        /**
         * Reacts to a push while an activity is visible. A null trip code becomes "" and an empty
         * message becomes "". Each type then either updates the current screen, shows a dialog or
         * starts another activity. The notification sound plays after every branch, including
         * unknown types and ride-now offers that are dropped.
         */
        public static void handlePushNotification(FcmMessage fcmMessage, Activity activity) {
            String tripCode = fcmMessage.tripCode == null ? "" : fcmMessage.tripCode;
            long idTrip = fcmMessage.idTrip;
            long idThread = fcmMessage.idThread;
            long timeToRespond = fcmMessage.timeToRespond;
            String expirationTime = fcmMessage.expirationTime;
            String message = TextUtils.isEmpty(fcmMessage.message) ? "" : fcmMessage.message;

            switch (fcmMessage.type) {
                case DRIVER_ASSIGN:
                    showNewJobDialog(activity, idTrip, tripCode, message);
                    break;
                case DRIVER_UNASSIGN:
                    showUnassignedDialog(activity, message);
                    break;
                case TRIP_CANCEL:
                    showTripCanceledDialog(activity, message);
                    break;
                case TRIP_CHANGE:
                    showTripChangedDialog(activity, idTrip, tripCode, message);
                    break;
                case MESSAGE:
                    showMessageDialog(activity, message, idThread);
                    break;
                case UPDATE_NEEDED:
                    AppUpdateUtils.INSTANCE.updateNeeded(activity);
                    break;
                case LOCAL_GEOFENCING_PICKUP:
                    handleLocalGeofencingPickup(activity, idTrip, tripCode);
                    break;
                case LOCAL_GEOFENCING_DROPOFF:
                    handleLocalGeofencingDropoff(activity, idTrip, tripCode);
                    break;
                case RIDE_NOW:
                    showRideNowOffer(activity, idTrip, timeToRespond, expirationTime);
                    break;
                case RIDE_NOW_CANCEL:
                    showRideNowCanceledDialog(activity, idTrip, message);
                    break;
                default:
                    Timber.e("Notification message type not covered? %s", fcmMessage.pnType);
                    break;
            }

            playNotificationSound(activity);
        }

        /**
         * The dashboard is refreshed before the dialog appears so its list already reflects the
         * unassignment.
         */
        public static void showUnassignedDialog(final Activity activity, String message) {
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).refresh();
            }
            new CustomDialogUtils.Builder(activity)
                    .content(message)
                    .title(R.string.job_unassigned)
                    .show();
        }

        /**
         * On the direct-offer screen the trip id goes to that screen and no dialog appears. On any
         * other screen a dialog offers to open the job's details, and the dashboard is also
         * refreshed first.
         */
        public static void showNewJobDialog(final Activity activity, final long tripId, final String tripCode, final String message) {
            if (activity instanceof RedesignDirectOfferActivity) {
                ((RedesignDirectOfferActivity) activity).handleTripChange(tripId);
            } else {
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).refresh();
                }
                new CustomDialogUtils.Builder(activity)
                        .title(R.string.new_job)
                        .content(message)
                        .onPositive(R.string.view_job, () -> activity.startActivity(JobDetailsActivity.newIntent(activity, tripId, tripCode)))
                        .onNegative(R.string.view_later, null)
                        .show();
            }

        }

        /**
         * Same routing as showNewJobDialog, with the job-updated title.
         */
        public static void showTripChangedDialog(final Activity activity, final long tripId, final String tripCode, final String message) {
            if (activity instanceof RedesignDirectOfferActivity) {
                ((RedesignDirectOfferActivity) activity).handleTripChange(tripId);
            } else {
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).refresh();
                }
                new CustomDialogUtils.Builder(activity)
                        .title(R.string.job_updated)
                        .content(message)
                        .onPositive(R.string.view_job, () -> activity.startActivity(JobDetailsActivity.newIntent(activity, tripId, tripCode)))
                        .onNegative(R.string.view_later, null)
                        .show();
            }
        }

        public static void showTripCanceledDialog(final Activity activity, String message) {
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).refresh();
            }
            new CustomDialogUtils.Builder(activity)
                    .content(message)
                    .title(R.string.job_canceled)
                    .show();
        }

        /**
         * Both message screens are refreshed when showing, so the new message appears behind the
         * dialog.
         */
        public static void showMessageDialog(final Activity activity, String message, final long threadId) {
            if (activity instanceof MessagesActivity) {
                ((MessagesActivity) activity).refresh();
            }
            if (activity instanceof MessageThreadActivity) {
                ((MessageThreadActivity) activity).refresh();
            }
            // Long messages are cut for the dialog: a 200-character message shows its first 120
            // characters plus "...", 123 in all.
            String shortMessage = (message.length() > 120) ? message.substring(0, 120) + "..." : message;
            new CustomDialogUtils.Builder(activity)
                    .title(R.string.new_message)
                    .content(shortMessage)
                    .onPositive(R.string.view_message, () -> activity.startActivity(MessagesActivity.Companion.newIntent(activity, threadId)))
                    .onNeutral(R.string.msg_action_ack, () -> {
                        // The acknowledge button fires two independent requests: one posts the
                        // text "Acknowledged" to the thread and one marks the thread acknowledged.
                        // Neither waits for the other.
                        new SendMessage("Acknowledged", threadId, -1L).execute();
                        new AcknowledgeThread(threadId).execute();
                    })
                    .onNegative(R.string.view_later, null)
                    .show();
        }

        /**
         * Opens the offer screen only while the offer is still live. The countdown is the smaller
         * of the pushed response time and the seconds left until expiry, measured by the device
         * clock.
         */
        public static void showRideNowOffer(final Activity activity,
                                            final long tripId,
                                            final long timeToRespondInSeconds,
                                            final String expirationTime) {
            Date expirationTimeDate = null;
            try {
                expirationTimeDate = DateUtils.Parse.parseNotificationRideNowExpirationTime(expirationTime);
            } catch (Exception e) {
                Timber.e(e);
            }
            // A parse failure or null date drops the offer silently; only the exception is logged.
            if (expirationTimeDate == null) return;

            long currentTimeInMillis = System.currentTimeMillis();
            long expirationTimeInMillis = expirationTimeDate.getTime();
            // Integer division truncates: expiry 45.9 s away gives 45, so a 30 s response time
            // yields a 30 s countdown. Expiry 20.4 s away with the same response time gives 20.
            long rideNowTimeToRespondDiffFromNowInSeconds = (expirationTimeInMillis - currentTimeInMillis) / 1000;
            // Offers with under 3 whole seconds left are dropped. Expiry 2.9 s away truncates to 2
            // and is skipped.
            if (rideNowTimeToRespondDiffFromNowInSeconds < 3) return;

            long timeToRespond = rideNowTimeToRespondDiffFromNowInSeconds <= timeToRespondInSeconds
                    ? rideNowTimeToRespondDiffFromNowInSeconds
                    : timeToRespondInSeconds;

            activity.startActivity(RedesignDirectOfferActivity.newIntent(
                    activity, tripId, timeToRespond));
        }

        public static void showRideNowCanceledDialog(final Activity activity, final long tripId, String message) {
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).refresh();
            }
            // The trip id is formatted into the title string, and the payload message is the body.
            new CustomDialogUtils.Builder(activity)
                    .title(activity.getString(R.string.job_with_id_canceled, Long.toString(tripId)))
                    .content(message)
                    .show();

        }

        // //////////////////////////////////
        // LOCAL GEOFENCING
        // //////////////////////////////////

        public static void handleLocalGeofencingPickup(final Activity activity, final Long tripId, final String tripCode) {
            // From handlePushNotification neither value can be null, because the trip id is boxed
            // from a primitive and the code is already defaulted to "".
            if (tripId != null && tripCode != null) {
                startStateChangeOrOpenJob(activity,
                        new StartOnPickupRunnable(activity, tripId, tripCode),
                        tripId,
                        tripCode,
                        RunnableType.START_ON_PICKUP);
            }
        }

        public static void handleLocalGeofencingDropoff(final Activity activity, final Long tripId, final String tripCode) {
            if (tripId != null && tripCode != null) {
                startStateChangeOrOpenJob(activity,
                        new StartOnDropoffRunnable(activity, tripId, tripCode),
                        tripId,
                        tripCode,
                        RunnableType.START_ON_DROPOFF);
            }
        }

        /**
         * Runs a geofencing state change in place when the current screen can host it, and
         * otherwise opens job details. On the dashboard the runnable gets a callback bound to the
         * dashboard. On job details for the same trip, the callback is bound to that screen. On
         * any other screen, or on details for a different trip, job details opens for the pushed
         * trip with runnableType passed along.
         */
        public static void startStateChangeOrOpenJob(Activity activity,
                                                     BaseStartStateChangeRunnable stateChangeRunnable,
                                                     Long tripId,
                                                     String tripCode,
                                                     RunnableType runnableType) {
            if (activity instanceof DashboardActivity) {
                stateChangeRunnable.run((aLong, aString) -> startDashboardStateChange(activity, aLong, aString));
            } else if (activity instanceof JobDetailsActivity) {
                if (((JobDetailsActivity) activity).getIdTrip() == tripId) {
                    stateChangeRunnable.run((aLong, aString) -> startJobDetailsStateChange(activity, aLong, aString));
                } else {
                    activity.startActivity(JobDetailsActivity.newIntent(activity, tripId, tripCode, runnableType));
                }
            } else {
                activity.startActivity(JobDetailsActivity.newIntent(activity, tripId, tripCode, runnableType));
            }
        }

        // region CALLBACK METHODS

        public static Unit startDashboardStateChange(Activity activity, Long tripId, String tripCode) {
            ((DashboardActivity) activity).startStateChangeFor(tripId, tripCode);
            // The callback is a Kotlin function type returning Unit, so a Java implementation has
            // to return Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        }

        public static Unit startJobDetailsStateChange(Activity activity, Long tripId, String tripCode) {
            ((JobDetailsActivity) activity).startStateChangeFor(tripId, tripCode);
            return Unit.INSTANCE;
        }

        // endregion CALLBACK METHODS

        public static void playNotificationSound(final Context context) {
            // Uses the application context so the Ringtone does not hold the activity. Any
            // failure, such as getRingtone returning null, is caught and logged so the push
            // handling still completes.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

    }

    // endregion NOTIFICATION HANDLER METHODS

    // region PUBLIC STATIC METHODS

    /**
     * Routes the message to an in-app dialog when the app is in the foreground with a visible activity,
     * otherwise posts it to the system status bar.
     */
    public static final void dispatchMessage(FcmMessage fcmMessage) {

        // Requires both conditions, so a foreground app with no visible activity still gets a
        // status-bar notification, posted with the Application as its context.
        if (App.getInstance().isAppInForeground() && App.getInstance().getVisibleActivity() != null) {
            NotificationHandler.handlePushNotification(fcmMessage, App.getInstance().getVisibleActivity());
        } else {
            NotificationPoster.showPushNotificationInSystemStatusBar(fcmMessage, App.getInstance());
        }
    }

    /**
     * Both parts are required: id 42 with code "" gives false, and id 0 with any code gives false.
     */
    public static boolean hasTripInfo(FcmMessage fcmMessage) {
        return fcmMessage.idTrip != 0 && !TextUtils.isEmpty(fcmMessage.tripCode);
    }

    /**
     * The logged-in check happens when the push arrives. Foreground state and the visible activity
     * are read later, inside dispatchMessage, after any delay has passed.
     */
    public static void handleRemoteMessage(RemoteMessage remoteMessage) {

        if (DriverService.getDriver() == null) {
            Timber.e("Driver is not logged in? Skipping notification handling.");
            return;
        }
        // Only the data map of the message is used; any notification payload is ignored here.
        final FcmMessage fcmMessage = new FcmMessage(remoteMessage.getData());
        // RIDE_NOW_CANCEL waits 12000 ms, which is 12 s, before dispatch. Every other type uses 0
        // but is still posted, so it runs on the main thread after the current callback returns.
        long delayBeforeSendNotificationInMillis = FcmMessage.Type.RIDE_NOW_CANCEL.is(fcmMessage.type)
                ? 12000L
                : 0;
        // Firebase delivers messages off the main thread, while dialogs and activity starts need
        // the UI thread, so dispatch goes through the main Looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchMessage(fcmMessage);
            }
        }, delayBeforeSendNotificationInMillis);
    }

    // endregion PUBLIC STATIC METHODS
}
