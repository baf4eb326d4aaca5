/*
 * Tracks a driver's wait time on one trip and keeps it in step with the server. A start first
 * fetches the elapsed time through GetWaitTimeFromStarter, then sends StartWaitTime; the EventBus
 * success and failure handlers move the state and start or stop a one-second Timer. A stop sends
 * StopWaitTime, and it can be followed by an UpdateTripState call for a queued transition.
 * Listeners are held weakly and are always called on the main thread. Start and stop requests are
 * ignored while a fetch is pending or while the state does not match.
 */
package com.calreren.driverphase2.managers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.DriverStatus;
import com.calreren.driverphase2.models.Transition;
import com.calreren.driverphase2.models.WaitTimeResponse;
import com.calreren.driverphase2.network.UpdateTripState;
import com.calreren.driverphase2.network.waittime.GetWaitTime;
import com.calreren.driverphase2.network.waittime.StartWaitTime;
import com.calreren.driverphase2.network.waittime.StopWaitTime;
import com.calreren.driverphase2.services.JsonWrapper;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.UpdateJobActivity;
import com.calreren.driverphase2.utils.AnimationTransitionInfo;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class WaitTimeManager {
    ///region Vars
    public static final WaitTimeManager instance = new WaitTimeManager();
    public Timer timer;
    public WaitTimeTickTask tickTask;
    /**
     * Flow is Idle to IsStarting to Waiting to IsStopping and back to Idle; the network handlers
     * make each move after the first step of a start or stop.
     */
    public WaitTimeState state = WaitTimeState.Idle;
    public long tripId;
    public String tripCode;
    public long startTimeMillis;
    /**
     * Set from outside this class; when present, a successful stop is followed by the trip-state
     * update, and the state stays IsStopping until that update succeeds.
     */
    public Transition pendingTransition;
    public DriverStatus pendingStatus;
    public boolean returnToDashboard;
    /**
     * Non-null from the start of a fetch until its result comes back; while it is set, both
     * startWaitTime overloads and stopWaitTime do nothing.
     */
    public WaitTimeFetcher pendingFetch = null;
    /**
     * Holds WeakReference entries. The copy-on-write list lets a notify loop run while register or
     * unregister changes the list, and the weak references mean a listener that is never
     * unregistered does not stay in memory.
     */
    public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Timer ticks run on the Timer's own thread, so notifications are posted through this
     * main-looper handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    ///endregion

    ///region Static Methods and Constructors
    public static void onTimerTick(WaitTimeManager manager) {
        manager.notifyWaitTimeTick();
    }

    public static void onFetchDone(WaitTimeManager manager) {
        manager.clearPendingFetch();
    }

    /**
     * Truncates toward zero, so 1.5 seconds gives 1500 ms and 0.0009 seconds gives 0.
     */
    public static long secondsToMillis(double secs) {
        return (long) (secs * 1000);
    }

    public static WaitTimeManager getInstance() {
        return instance;
    }
    ///endregion

    ///region Custom enum
    public enum WaitTimeState {
        Idle, Waiting, IsStarting, IsStopping
    }
    ///endregion

    ///region Custom WaitTimeFetcher class
    public static class WaitTimeFetcher {
        public long tripId;
        public String tripCode;

        public WaitTimeFetcher(long tripId, String tripCode) {
            this.tripId = tripId;
            this.tripCode = tripCode;
        }

        /**
         * Callback for GetWaitTimeFromStarter; the response is null when that request failed.
         */
        public final void onFetched(long tripId, String tripCode, WaitTimeResponse waitTimeResponse) {
            if (tripId == this.tripId) {
                onFetchDone(getInstance());
                // On failure the pending fetch is still cleared, so a later start can try again;
                // only a real response goes on to the server start.
                if (waitTimeResponse != null) {
                    getInstance().startWaitTime(this.tripId, this.tripCode, waitTimeResponse.getElapsed());
                }
            }
        }

        /**
         * Starts the request and returns this, so the caller can store the fetcher as pendingFetch
         * in a single expression.
         */
        public WaitTimeFetcher fetch() {
            GetWaitTimeFromStarter fetcher = new GetWaitTimeFromStarter(tripId, tripCode, this::onFetched);
            fetcher.execute();
            return this;
        }

    }
    ///endregion

    ///region WaitTime Listeners and Notification Methods
    public interface WaitTimeListener {
        void onWaitTimeStarted();

        void onWaitTimeStopped();

        void onWaitTimeTick();
    }

    public final void pruneListeners() {
        // Walks backwards, so removing an entry does not shift the indexes still to be visited.
        for (int counter = listeners.size() - 1; counter >= 0; counter--) {
            WeakReference rf = (WeakReference) listeners.get(counter);

            if (rf.get() == null) {
                listeners.remove(listeners.get(counter));
            }

        }

    }

    /**
     * Each post runs later on the main thread, after this method has returned.
     */
    public final void notifyWaitTimeStarted() {
        for (Object item : listeners) {
            final WeakReference listener = (WeakReference) item;
            if (listener.get() != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked again inside the runnable because it may be
                        // collected between posting and running.
                        if (listener.get() != null) {
                            ((WaitTimeListener) listener.get()).onWaitTimeStarted();
                        }
                    }
                });
            }
        }
    }

    public final void notifyWaitTimeStopped() {
        for (Object item : listeners) {
            final WeakReference listener = (WeakReference) item;
            if (listener.get() != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener.get() != null) {
                            ((WaitTimeListener) listener.get()).onWaitTimeStopped();
                        }
                    }
                });
            }
        }

    }

    public final void notifyWaitTimeTick() {
        for (Object item : listeners) {
            final WeakReference listener = (WeakReference) item;
            if (listener.get() != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener.get() != null) {
                            ((WaitTimeListener) listener.get()).onWaitTimeTick();
                        }
                    }
                });
            }
        }
    }
    ///endregion

    ///region Getters
    public long getTimeInMS() {
        // Grows by about 1000 each second; if the start was set 90 s in the past, this returns
        // about 90000 right away.
        long time = (new Date()).getTime();
        long diff = time - startTimeMillis;
        return diff;
    }

    public String getTripCode() {
        return tripCode;
    }

    public long getTripId() {
        return tripId;
    }
    ///endregion

    ///region Navigation Methods
    public void goToUpdateJob() {
        App app = App.getInstance();
        Activity currentActivity = app.getVisibleActivity();
        // Opens the job screen over the visible activity, which must be a BaseActivity; nothing
        // happens if the job screen is already showing.
        if (!(currentActivity instanceof UpdateJobActivity)) {
            BaseActivity thisActivity = (BaseActivity) (currentActivity);
            thisActivity.openActivity(UpdateJobActivity.class, AnimationTransitionInfo.next(), UpdateJobActivity.newBundle(tripId, tripCode, false));

        }
    }
    ///endregion

    ///region Timer Handling Methods
    public WaitTimeManager() {
        // Each instance subscribes itself to the event bus, so the static singleton receives the
        // network events below.
        EventBus.register(this);
    }

    /**
     * The null check makes repeated starts harmless: at most one Timer runs, and listeners get
     * only one started notification.
     */
    public final void startTimer() {
        if (timer == null) {
            tickTask = new WaitTimeTickTask();
            timer = new Timer();
            // The first tick comes after 50 ms, then one tick every 1000 ms; fixed-rate timing
            // keeps the average pace even if a tick runs late.
            timer.scheduleAtFixedRate(tickTask, 50, 1000);
            notifyWaitTimeStarted();
        }
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            tickTask = null;
            notifyWaitTimeStopped();
        }
        // Runs even when no timer was active, so cleared references are dropped on every stop.
        pruneListeners();
    }
    ///endregion

    ///region Helper Public Methods
    public boolean isWaiting() {
        return state == WaitTimeState.Waiting;
    }

    public final void clearPendingFetch() {
        pendingFetch = null;
    }
    ///endregion

    ///region Event Methods
    @Subscribe
    public void on(NetworkEvents.StartWaitTimeSuccess event) {
        // Only the server confirmation moves the state to Waiting; until then a stop request is
        // ignored.
        state = WaitTimeState.Waiting;
        startTimer();
    }

    @Subscribe
    public void on(NetworkEvents.StartWaitTimeFailure event) {
        // On failure the state goes back to Idle so the driver can retry, and the server message
        // is shown if an activity is visible.
        state = WaitTimeState.Idle;
        App app = App.getInstance();
        Activity thisActivity = app.getVisibleActivity();
        if (thisActivity != null) {
            CustomDialogUtils.showInfoAlert(thisActivity, event.content, "Wait Time");
        }
    }

    @Subscribe
    public void on(NetworkEvents.StopWaitTimeSuccess event) {
        // With a queued transition, the trip-state update is sent now and the state stays
        // IsStopping until UpdateTripStateSuccess. The status id is 0 when no status was queued.
        if (pendingTransition != null) {
            if (pendingStatus != null) {
                new UpdateTripState(tripId, tripCode, pendingTransition.name, pendingStatus.statusId).execute();

            } else {
                new UpdateTripState(tripId, tripCode, pendingTransition.name, 0L).execute();
            }
        } else {
            // Without a queued transition, the stop completes here.
            state = WaitTimeState.Idle;
        }

        pendingTransition = null;
        pendingStatus = null;

        if (timer != null) {
            stopTimer();
        }

        if (returnToDashboard) {
            App app = App.getInstance();
            Activity thisActivity = app.getVisibleActivity();
            Activity dashActivity = (Activity) (thisActivity instanceof DashboardActivity ? thisActivity : null);
        }

    }

    @Subscribe
    public void on(NetworkEvents.StopWaitTimeFailure event) {
        // The server did not stop the wait, so the state goes back to Waiting and the timer that
        // is still running stays valid.
        state = WaitTimeState.Waiting;
        App app = App.getInstance();
        Activity thisActivity = app.getVisibleActivity();
        if (thisActivity != null) {
            CustomDialogUtils.showInfoAlert(thisActivity, event.content, "Wait Time");

        }
    }

    @Subscribe
    public void on(NetworkEvents.UpdateTripStateSuccess event) {
        UpdateTripState.SuccessResponse response = (UpdateTripState.SuccessResponse) (event.content);
        // Success events for other trips are ignored, so only the update for the tracked trip ends
        // IsStopping.
        if (response.tripId != tripId) {
            return;
        }
        state = WaitTimeState.Idle;
    }
    ///endregion

    ///region Public Methods
    public void register(WaitTimeListener listener) {
        listeners.add(new WeakReference(listener));
    }

    public void startWaitTime(long tripId, String tripCode) {
        // Only the first step: it fetches the elapsed time, and the three-argument overload runs
        // from the fetch callback.
        if (pendingFetch == null && state == WaitTimeState.Idle) {
            pendingFetch = new WaitTimeFetcher(tripId, tripCode).fetch();
        }
    }

    public void startWaitTime(long tripId, String tripCode, long elapsed) {
        if (pendingFetch == null && state == WaitTimeState.Idle) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            Date now = new Date();
            long longVal = secondsToMillis(elapsed);
            // The start time is moved back by the elapsed seconds; with 30 s elapsed it is now
            // minus 30000 ms, so the displayed time goes on from 30 s instead of 0.
            startTimeMillis = now.getTime() - longVal;
            state = WaitTimeState.IsStarting;
            new StartWaitTime(tripId).execute();
        }
    }

    public void stopWaitTime(long tripId, String tripCode) {
        // A stop is accepted only from Waiting, so a second tap while IsStopping sends no second
        // request.
        if (pendingFetch == null && state == WaitTimeState.Waiting) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            this.state = WaitTimeState.IsStopping;
            new StopWaitTime(tripId).execute();

        }

    }

    public void unregister(WaitTimeListener listener) {
        for (Object item : listeners) {
            WeakReference rf = (WeakReference) item;
            if (listener == rf.get()) {
                // Removes only the first reference to this listener; duplicate registrations need
                // one unregister each.
                listeners.remove(rf);
                break;
            }

        }

    }

    /**
     * Sets the state straight from server data with no network call, so it skips the IsStarting
     * and IsStopping steps.
     */
    public void updateWaitTime(long tripId, String tripCode, Date date, long elapsedSeconds, boolean active) {
        this.tripId = tripId;
        this.tripCode = tripCode;
        long timeInMS;
        if (date != null) {
            timeInMS = date.getTime();

        } else {
            timeInMS = (new Date()).getTime();


        }

        // With date set to 12:00:00 and elapsedSeconds of 120, the start becomes 11:58:00,
        // measured from the server's reference time and not from the device clock.
        startTimeMillis = timeInMS - secondsToMillis(elapsedSeconds);
        state = active ? WaitTimeState.Waiting : WaitTimeState.Idle;
        if (active) {
            startTimer();

        } else if (timer != null) {
            // Cancels the timer directly, not through stopTimer, so no stopped notification is
            // posted and listeners are not pruned.
            timer.cancel();
            timer = null;

        }

    }
    ///endregion

    ///region Custom WaitTimeTickTask and GetWaitTimeFromStarter classes
    public class WaitTimeTickTask extends TimerTask {

        @Override
        public void run() {
            onTimerTick(WaitTimeManager.this);
        }
    }

    public static class GetWaitTimeFromStarter extends GetWaitTime {
        public long tripId;
        public String tripCode;
        public GetWaitTimeFromStarter.OnFetchListener listener;

        public GetWaitTimeFromStarter(long tripId, String tripCode) {
            super(tripId, tripCode);
            this.tripId = tripId;
            this.tripCode = tripCode;
        }

        public GetWaitTimeFromStarter(long tripId, String tripCode, GetWaitTimeFromStarter.OnFetchListener listener) {
            this(tripId, tripCode);
            this.listener = listener;
        }

        @Override
        public void failure(int statusCode, int errorCode, String content) {
            if (listener != null) {
                listener.onFetch(this.tripId, this.tripCode, null);
            }
        }

        @Override
        public void success(int statusCode, JsonWrapper jsonWrapper) {
            // Wraps the JSON together with the trip fields stored by the constructor, so the
            // callback gets back the same tripId that the request was made for.
            WaitTimeResponse waitTimeResponse = new WaitTimeResponse(this.tripId, this.tripCode, jsonWrapper);
            if (listener != null) {
                listener.onFetch(this.tripId, this.tripCode, waitTimeResponse);
            }
        }

        public interface OnFetchListener {
            void onFetch(long tripId, String tripCode, WaitTimeResponse response);
        }
    }
    ///endregion
}
