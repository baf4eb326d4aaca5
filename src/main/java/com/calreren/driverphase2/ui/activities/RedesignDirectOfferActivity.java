/*
 * Shows a timed direct trip offer to a driver and sends the driver's accept or reject answer. On
 * create it starts a once-a-second response timer and requests the trip details; the success event
 * binds the details, reveals the content and starts a looping ringtone. Accept and reject each run
 * only after a short cancelable countdown, during which a cancel button replaces them. A
 * successful accept schedules an assignment check thirty seconds later, and that check either
 * opens the dashboard or closes the screen; reject success, timer expiry and API failures also
 * close it with a result.
 */
package com.calreren.driverphase2.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.RideNowTripDetails;
import com.calreren.driverphase2.models.RideNowTripStatus;
import com.calreren.driverphase2.models.Route;
import com.calreren.driverphase2.network.AcceptDirectOffer;
import com.calreren.driverphase2.network.CheckAssign;
import com.calreren.driverphase2.network.GetRideNowTripDetails;
import com.calreren.driverphase2.network.RejectDirectOffer;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.trip.CancelableActionModeListener;
import com.calreren.driverphase2.utils.AnimationTransitionInfo;
import com.calreren.driverphase2.utils.CancelableActionHandler;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.DateUtils;
import com.calreren.driverphase2.utils.TripUtils;
import com.calreren.driverphase2.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.Period;

import timber.log.Timber;

public class RedesignDirectOfferActivity extends BaseActivity implements CancelableActionModeListener {



    /**
     * Status values from the assignment check; only a case-insensitive match on STATUS_AWARDED
     * counts as winning the offer here.
     */
    public static final String STATUS_AWARDED = "Awarded";
    public static final String STATUS_NOT_AWARDED = "NotAwarded";
    public static final String STATUS_PENDING = "Pending";

    /**
     * timeToRespond is in seconds, since onCreate counts it down by one per one-second tick. Both
     * extras read as 0 when absent, and a 0 makes onCreate finish at once.
     */
    public static final Intent newIntent(Context context, long tripId, long timeToRespond) {
        Intent intent = new Intent(context, RedesignDirectOfferActivity.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("timeToRespond", timeToRespond);
        return intent;
    }

    private View mainContent;
    private RippleButtonView acceptButton;
    private RippleButtonView rejectButton;
    private RippleButtonView cancelButton;
    private TextView timerTimeText;
    private TextView pickupAddressText;
    private TextView dropoffAddressText;
    private TextView jobIdText;
    private TextView passengerNameText;
    private TextView pickupDateText;
    private LinearLayout brandingHeader;
    private ImageView companyLogo;
    /**
     * Main-thread handler shared by the response timer tick, the accept timeout and the posted
     * accept or reject action; onDestroy removes the tick (through stopRingtone) and the accept
     * timeout from it.
     */
    private final Handler handler = new Handler();

    private RideNowTripDetails tripDetails;

    private long tripId;
    private long timeToRespond;
    /**
     * Starts at timeToRespond and drops by one per tick; reaching 0 expires the offer.
     */
    private long remainingSeconds;
    /**
     * Delay between a successful accept and the assignment check.
     */
    private final int offerTimeoutMs = 30 * 1000;

    private MediaPlayer ringtonePlayer;

    private Period remainingPeriod;

    /**
     * Null once the countdown ends or is cancelled; each accept or reject press replaces it with a
     * new one.
     */
    private CancelableActionHandler countdownHandler;


    /**
     * Closes this offer when another part of the app reports a change to the same trip, stopping
     * the ringtone first; changes to other trips are ignored.
     */
    public void handleTripChange(long tripId) {
        if (tripId == this.tripId) {
            stopRingtone();
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_offer_redesign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the offer is on screen, since the driver has only a
        // limited time to answer.
        this.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mainContent = findViewById(R.id.main_content);

        acceptButton = (RippleButtonView) findViewById(R.id.accept_button_holder);
        // Accept does not fire at once: it starts the cancelable countdown, and acceptOffer runs
        // only if that countdown ends without being cancelled.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountdown(new Runnable() {
                    @Override
                    public void run() {
                        RedesignDirectOfferActivity.this.acceptOffer();
                    }
                });
            }
        });

        rejectButton = (RippleButtonView) findViewById(R.id.reject_button_holder);
        // Same delayed, cancelable pattern as accept, ending in rejectOffer.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountdown(new Runnable() {
                    @Override
                    public void run() {
                        RedesignDirectOfferActivity.this.rejectOffer();
                    }
                });
            }
        });

        cancelButton = (RippleButtonView) findViewById(R.id.cancel_button_holder);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aborts the pending accept or reject and brings the accept and reject buttons
                // back with animation.
                countdownHandler.cancel();
                cancelableActionMode(false, true);
            }
        });

        timerTimeText = (TextView) findViewById(R.id.timer_time_text);

        pickupAddressText = (TextView) findViewById(R.id.pickup_address);
        dropoffAddressText = (TextView) findViewById(R.id.dropoff_address);
        jobIdText = (TextView) findViewById(R.id.job_id);
        passengerNameText = (TextView) findViewById(R.id.passenger_name);
        pickupDateText = (TextView) findViewById(R.id.pickup_date);

        brandingHeader = (LinearLayout) findViewById(R.id.branding_header);

        companyLogo = (ImageView) findViewById(R.id.company_logo);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitle(getString(R.string.direct_offer_title).toUpperCase());
        navigationView.setShowBack(false);

        tripId = getIntent().getLongExtra("tripId", 0);
        timeToRespond = getIntent().getLongExtra("timeToRespond", 0);

        remainingSeconds = timeToRespond;

        // A timeToRespond of 2, for example, closes the screen before any request is made; a
        // missing extra (0) takes the same path.
        if (remainingSeconds < 3) {
            // Already expired.
            finish();
            return;
        }

        // Kept hidden until bindTripDetails has data to show.
        mainContent.setVisibility(View.GONE);

        // Shows the first value and schedules the first tick, so the timer is already counting
        // while the details load.
        updateTimer();

        loadTripDetails();
    }

    @Override
    public void onDestroy() {
        stopRingtone();
        // The pending accept timeout is removed so that no assignment check runs after the screen
        // is gone.
        handler.removeCallbacks(acceptTimeout);
        super.onDestroy();
    }

    /**
     * Either expires the offer at 0 (toast, RESULT_OK, finish) or schedules the next tick one
     * second later. Each tick schedules the next, so removing countdownTick from the handler ends
     * the chain.
     */
    private void updateTimer() {
        // Example: 75 seconds gives a Period of 75000 ms, split into 1 minute and 15 seconds and
        // shown as 01:15.
        remainingPeriod = new Period(remainingSeconds * 1000);
        timerTimeText.setText(formatPeriod(remainingPeriod));

        if (remainingSeconds == 0) {
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.offer_expired),
                    Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            handler.postDelayed(countdownTick, 1000);
        }
    }


    private Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            updateTimer();
        }
    };

    /**
     * Creates a new CancelableActionHandler started with 3; while it counts, the listener swaps
     * the buttons, and when it ends it posts action to the main handler. Each callback returns
     * early if the activity is finishing, so no view of a closing screen is touched.
     */
    private void startCountdown(final Runnable action) {
        countdownHandler = new CancelableActionHandler();
        countdownHandler.setListener(new CancelableActionHandler.Listener() {
            @Override
            public void onCancel() {
                if (isFinishing()) {
                    return;
                }

                countdownHandler = null;
            }

            @Override
            public void onCountdownStart(int delay) {
                if (isFinishing()) {
                    return;
                }

                // Sets the caption to the starting value before the cancel button appears.
                cancelableActionMode(delay);
                cancelableActionMode(true, true);
            }

            @Override
            public void onTick(int tick) {
                if (isFinishing()) {
                    return;
                }

                cancelableActionMode(tick);
            }

            @Override
            public void onCountdownEnd() {
                if (isFinishing()) {
                    return;
                }

                countdownHandler = null;

                cancelableActionMode(false, true);

                // Posted rather than run inline, so the action runs after the button state has
                // been restored.
                handler.post(action);
            }
        });

        countdownHandler.start(3);
    }

    /**
     * Runs before an answer is sent: it halts the response timer and silences the ringtone but
     * does not release the player, which stopRingtone still releases later.
     */
    private void stopCountdown() {
        handler.removeCallbacks(countdownTick);

        if (ringtonePlayer != null) {
            try {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops the offer sound from a raw resource. If MediaPlayer.create returns null, the exception
     * that follows is only printed, so the offer still shows without sound.
     */
    private void playRingtone() {
        try {
            int resourceId = R.raw.asap;
            ringtonePlayer = MediaPlayer.create(this, resourceId);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Final teardown, called from onDestroy and handleTripChange: it stops the timer tick, then
     * stops and releases the player.
     */
    private void stopRingtone() {

        handler.removeCallbacks(countdownTick);

        try {
            if (ringtonePlayer != null) {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.stop();
                }
                ringtonePlayer.release();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Stores the details before binding them, so accept and reject have tripDetails to send, and
     * only then starts ringing.
     */
    @Subscribe
    public void on(NetworkEvents.GetRideNowTripDetailsSuccess e) {
        tripDetails = e.content;

        hideProgress();

        bindTripDetails();

        playRingtone();
    }

    @Subscribe
    public void on(NetworkEvents.GetRideNowTripDetailsFailure e) {

        hideProgress();

        GetRideNowTripDetails.FailureResponse failure = (GetRideNowTripDetails.FailureResponse) e.content;

        // Error code 1 or HTTP 400 closes the screen with RESULT_CANCELED once the dialog is
        // dismissed. Other failures show the error but leave the screen open with its content
        // still hidden.
        if (failure.errorCode == 1 || failure.statusCode == 400) {
            // Show warning dialog then finish activity.

            CustomDialogUtils.showErrorDialog(
                    this,
                    !TextUtils.isEmpty(failure.error) ? failure.error : getString(R.string.common_error),
                    new Runnable() {
                        @Override
                        public void run() {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    });

            return;
        }

        CustomDialogUtils.showErrorDialog(
                this,
                failure.error);

    }

    @Subscribe
    public void on(NetworkEvents.AcceptDirectOfferSuccess e) {

        // The progress indicator stays up; thirty seconds after the server accepts, acceptTimeout
        // asks whether the trip was assigned.
        handler.postDelayed(acceptTimeout, offerTimeoutMs);

    }

    private Runnable acceptTimeout = new Runnable() {
        @Override
        public void run() {
            checkAssignment();
        }
    };

    @Subscribe
    public void on(NetworkEvents.RejectDirectOfferSuccess e) {

        setResult(Activity.RESULT_OK);

        finish();
    }

    /**
     * An Awarded status moves to the dashboard; null or any other status, such as NotAwarded or
     * Pending, shows a no-assignment toast and closes with RESULT_OK.
     */
    @Subscribe
    public void on(NetworkEvents.CheckAssignSuccess e) {

        hideProgress();

        RideNowTripStatus status = (RideNowTripStatus) e.content;

        if (status != null && STATUS_AWARDED.equalsIgnoreCase(status.status)) {
            onOfferAwarded(status.id, status.code);
            return;
        }

        Toast.makeText(
                getApplicationContext(),
                getString(R.string.no_assign),
                Toast.LENGTH_LONG).show();

        setResult(Activity.RESULT_OK);

        finish();
    }

    /**
     * Any API failure ends the screen once its dialog is dismissed, and it still returns
     * RESULT_OK.
     */
    @Override
    public void on(NetworkEvents.ApiFailure e) {

        hideProgress();

        CustomDialogUtils.showErrorDialog(
                this,
                e.content,
                new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Tints the header background, the passenger name and the accept button with the branding
     * theme colour.
     */
    private void applyBranding(TripUtils.BrandingInfo brandingInfo) {
        brandingHeader.setBackgroundColor(brandingInfo.themeColor);

        passengerNameText.setTextColor(brandingInfo.themeColor);

        acceptButton.setBackgroundColor(brandingInfo.themeColor);
    }

    private void bindTripDetails() {
        if (tripDetails == null) {
            return;
        }

        // Branding always uses the default info here and is not taken from the trip.
        TripUtils.BrandingInfo brandingInfo = TripUtils.BrandingInfo.defaultInfo;

        applyBranding(brandingInfo);

        // Pickup and dropoff are picked from the trip routings; a missing stop hides its address
        // line.
        Route puRoute = TripUtils.pickup(tripDetails.getRoutings());

        if (puRoute != null) {
            pickupAddressText.setText(TripUtils.shortAddress(puRoute));
        } else {
            pickupAddressText.setVisibility(View.GONE);
        }

        Route doRoute = TripUtils.dropoff(tripDetails.getRoutings());

        if (doRoute != null) {
            dropoffAddressText.setText(TripUtils.shortAddress(doRoute));
            dropoffAddressText.setVisibility(View.VISIBLE);
        } else {
            dropoffAddressText.setVisibility(View.GONE);
        }

        jobIdText.setText("#" + tripDetails.getId());

        String passengerName = TripUtils.passengerName(tripDetails.getPassengerFirstName(), tripDetails.getPassengerLastName());

        // An empty name or date leaves the layout's own text in place.
        if (!TextUtils.isEmpty(passengerName)) {
            passengerNameText.setText(passengerName);
        }

        String formattedTripDateText = DateUtils.Format.asString(
                DateUtils.Parse.parse(tripDetails.getPickUpDate(), tripDetails.getPickUpTime()));

        if (!TextUtils.isEmpty(formattedTripDateText)) {

            pickupDateText.setText(formattedTripDateText);
        }

        // Revealed last, only after every field has been set.
        mainContent.setVisibility(View.VISIBLE);
    }

    /**
     * Back does nothing, so the driver has to answer or let the timer run out.
     */
    @Override
    public void onBackPressed() {
        // Super call disabled.
    }

    /**
     * Needs tripDetails to be loaded, since its id is sent; the timer and ringtone stop first so
     * neither keeps running while the request is pending.
     */
    private void acceptOffer() {

        stopCountdown();

        showProgress();

        new AcceptDirectOffer(tripDetails.getId())
                .execute();
    }

    /**
     * Invoked by acceptTimeout; its result arrives as CheckAssignSuccess.
     */
    private void checkAssignment() {

        new CheckAssign(tripDetails.getId())
                .execute();

    }

    /**
     * Uses the id from the intent, because tripDetails is not known yet.
     */
    private void loadTripDetails() {

        showProgress();

        new GetRideNowTripDetails(tripId)
                .execute();
    }

    /**
     * Mirror of acceptOffer for the reject request, with the same need for loaded tripDetails.
     */
    private void rejectOffer() {

        stopCountdown();

        showProgress();

        new RejectDirectOffer(tripDetails.getId())
                .execute();
    }

    /**
     * Reports RESULT_OK and replaces this screen with the dashboard through the base class's
     * setActivity.
     */
    private void onOfferAwarded(final long tripId, final String code) {

        Toast.makeText(
                getApplicationContext(),
                getString(R.string.offer_assign),
                Toast.LENGTH_SHORT).show();

        setResult(Activity.RESULT_OK);

        setActivity(DashboardActivity.class, AnimationTransitionInfo.previous());
    }

    /**
     * Zero-pads minutes and seconds to two digits, so 1 minute 5 seconds gives 01:05; hours are
     * not included.
     */
    private static String formatPeriod(Period period) {
        return (period.getMinutes() < 10 ? "0" : "") + period.getMinutes() + ":" +
                (period.getSeconds() < 10 ? "0" + period.getSeconds() : "" + period.getSeconds());
    }

    /**
     * Without animation the button is shown at full opacity at once; with animation it is left
     * alone when already fully visible, otherwise faded in through ViewUtils.
     */
    private void showButton(RippleButtonView button, boolean animated) {
        if (!animated) {
            button.setVisibility(View.VISIBLE);
            button.setAlpha(1.0f);
            return;
        }

        if (button.getVisibility() == View.VISIBLE && button.getAlpha() >= 1.0f) {
            return;
        }

        ViewUtils.showView(button, ViewUtils.getShortAnimTimeSeconds());
    }

    /**
     * Without animation the button goes GONE at once; with animation a button that is already gone
     * is left alone, otherwise ViewUtils hides it.
     */
    private void hideButton(RippleButtonView button, boolean animated) {
        if (!animated) {
            button.setVisibility(View.GONE);
            return;
        }

        if (button.getVisibility() == View.GONE) {
            return;
        }

        ViewUtils.hideView(button, ViewUtils.getShortAnimTimeSeconds());
    }

    /**
     * Shows the countdown value on the cancel button, for example CANCEL IN 3.
     */
    @Override
    public void cancelableActionMode(int delay) {
        cancelButton.setCaption("CANCEL IN " + delay);
    }

    /**
     * true enters cancelable mode, where only cancel is visible; false returns to the accept and
     * reject pair.
     */
    @Override
    public void cancelableActionMode(boolean flag, boolean animated) {
        if (flag) {
            showButton(cancelButton, animated);
            hideButton(acceptButton, animated);
            hideButton(rejectButton, animated);
        } else {
            hideButton(cancelButton, animated);
            showButton(acceptButton, animated);
            showButton(rejectButton, animated);
        }
    }

}
