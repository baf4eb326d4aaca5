/*
 * Builds a greeting-sign screen for a trip passed in the launching intent, with three preview
 * styles (logo, company name, welcome) that the driver switches between before opening a
 * fullscreen view. onCreate binds views, wires the style buttons, and registers a text watcher
 * that copies the edited bottom message into every preview. It then reads the trip, fills names
 * and the local logo, and starts one network request for a remote logo. EventBus result handlers
 * store the logo URL, load it into the image and reveal the scroll view. The selected style index,
 * message, company name, trip and logo URL are then handed to the fullscreen activity.
 */
package com.calreren.driverphase2.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.network.redesign.GetLogoForGLJob;
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView;
import com.calreren.driverphase2.utils.AnimationTransitionInfo;
import com.calreren.driverphase2.utils.TripUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class GreetingSignActivityNew extends BaseActivity {

    /**
     * Intent extra key under which newBundle stores the trip and onCreate reads it back.
     */
    public static String IN_PROGRESS_TRIP = "in progress trip";

    public TripSummary tripSummary;

    public NavigationView navigationView;
    public ScrollView scrollView;

    public EditText bottomMessageField;

    public SimpleTwoStateButtonView logoButton;
    public SimpleTwoStateButtonView companyNameButton;
    public SimpleTwoStateButtonView welcomeButton;

    public RelativeLayout logoHolder;
    public RelativeLayout companyNameHolder;
    public RelativeLayout welcomeHolder;

    public TextView logoStyleBottomMessage;
    public TextView companyNameStyleTopMessage;
    public TextView companyNameStyleBottomMessage;
    public TextView welcomeStyleTopMessage;
    public TextView welcomeStyleBottomMessage;

    public ImageView logoImage;

    public RippleButtonView fullscreenRippleButton;
    public RippleButtonView submitButton;

    /**
     * Parallel to styleHolders: the button at position i shows the holder at the same position, so
     * both lists must be filled in the same order.
     */
    public ArrayList<SimpleTwoStateButtonView> styleButtons = new ArrayList<>();
    public ArrayList<RelativeLayout> styleHolders = new ArrayList<>();

    /**
     * Position in styleButtons of the shown style: 0 logo, 1 company name, 2 welcome, or -1 if
     * selectStyle got null.
     */
    public int selectedStyleIndex = 0;

    /**
     * Stays null until a success event brings a non-empty URL; only then is it forwarded to the
     * fullscreen screen.
     */
    public String logoUrl = null;

    private void findViews() {
        navigationView = findViewById(R.id.navigation_view);
        scrollView = findViewById(R.id.scroll_view);

        bottomMessageField = findViewById(R.id.bottom_text_message);

        logoButton = findViewById(R.id.logo_button);
        companyNameButton = findViewById(R.id.company_name_button);
        welcomeButton = findViewById(R.id.welcome_button);

        logoHolder = findViewById(R.id.logo_holder);
        companyNameHolder = findViewById(R.id.company_name_holder);
        welcomeHolder = findViewById(R.id.welcome_holder);

        logoStyleBottomMessage = findViewById(R.id.logo_style_bottom_message);
        companyNameStyleTopMessage = findViewById(R.id.company_name_style_top_message);
        companyNameStyleBottomMessage = findViewById(R.id.company_name_style_bottom_message);
        welcomeStyleTopMessage = findViewById(R.id.welcome_style_top_message);
        welcomeStyleBottomMessage = findViewById(R.id.welcome_style_bottom_message);

        logoImage = findViewById(R.id.logo_image);

        fullscreenRippleButton = findViewById(R.id.fullscreen_ripple_button);
        submitButton = findViewById(R.id.submit_button);
    }

    public static Bundle newBundle(TripSummary tripSummary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IN_PROGRESS_TRIP, tripSummary);
        return bundle;
    }

    /**
     * With no trip the name comes from the two-argument helper with both arguments null.
     */
    public final String getPassengerName() {
        if (tripSummary == null) {
            return TripUtils.passengerName(null, null);
        } else {
            return TripUtils.passengerName(tripSummary);
        }
    }

    /**
     * The company name comes from the preview's text, so without a trip it is the welcome string
     * set by setupCompanyName. Trip and logo URL are added only when present, so the fullscreen
     * screen must cope with their absence.
     */
    public final void launchFullscreen() {
        Bundle bundle = new Bundle();
        bundle.putString("company_name", companyNameStyleTopMessage.getText().toString());
        bundle.putString("bottom_message", bottomMessageField.getText().toString());
        bundle.putInt("selected_style_index", selectedStyleIndex);
        if (tripSummary != null) {
            bundle.putSerializable("trip_summary_redesign_value", tripSummary);
        }
        if (logoUrl != null) {
            bundle.putString("logo_url", logoUrl);
        }
        openActivity(RedesignGreetingSignFullscreenActivity.class, AnimationTransitionInfo.next(), bundle);
    }

    public final void applyPassengerName() {
        String passengerName = getPassengerName();
        bottomMessageField.setText(passengerName);
    }

    /**
     * The fullscreen ripple button and the submit button both open the fullscreen screen; neither
     * sends anything.
     */
    public final void setupStyleButtons() {
        styleButtons.add(logoButton);
        styleButtons.add(companyNameButton);
        styleButtons.add(welcomeButton);

        for (final SimpleTwoStateButtonView button : styleButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStyle(button);
                }
            });
        }

        fullscreenRippleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFullscreen();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFullscreen();
            }
        });
    }

    /**
     * Sets a local drawable only for in-progress trips; if a trip matched both checks the DEBC
     * image would win because it is applied last. A remote logo loaded later replaces either one.
     */
    public final void setupLogoImage() {
        if (tripSummary == null) {
            return;
        }

        if (TripUtils.isTripInProgress(tripSummary.getReservationState())) {
            if (TripUtils.isGLTrip(tripSummary)) {
                logoImage.setImageResource(R.drawable.groundlink_greeting_sign);
            }

            if (TripUtils.isDEBCTrip(tripSummary)) {
                logoImage.setImageResource(R.drawable.debc_greeting_sign);
            }
        }
    }

    public final void collectStyleHolders() {
        styleHolders.add(logoHolder);
        styleHolders.add(companyNameHolder);
        styleHolders.add(welcomeHolder);
    }

    /**
     * The welcome preview's top line is always the welcome string; the company preview falls back
     * to that same string when there is no trip.
     */
    public final void setupCompanyName() {
        welcomeStyleTopMessage.setText(R.string.welcome);
        if (tripSummary != null) {
            companyNameStyleTopMessage.setText(tripSummary.getCompanyName());
        } else {
            companyNameStyleTopMessage.setText(R.string.welcome);
        }
    }

    /**
     * Returns a value only for a GL trip that has a reference number; any other case yields null
     * and leads setupMessagesAndLogo to the trip-details request instead.
     */
    public final String getGLTripRefNumber() {
        if (tripSummary != null && TripUtils.isGLTrip(tripSummary)) {
            if (tripSummary.getTripRefNumber() != null) {
                return tripSummary.getTripRefNumber();
            }
        }

        return null;
    }

    public final void showContent() {
        showContentView(scrollView, true);
    }

    /**
     * Shows exactly one holder and hides the others, looking each holder up by the button's index.
     * Example: tapping welcomeButton (index 2) shows welcomeHolder, hides the other two, and sets
     * selectedStyleIndex to 2.
     */
    public final void selectStyle(SimpleTwoStateButtonView selectedButton) {
        for (SimpleTwoStateButtonView button : styleButtons) {
            if (button == selectedButton) {
                button.showAsSelected(true);
                styleHolders.get(styleButtons.indexOf(button)).setVisibility(View.VISIBLE);
            } else {
                button.showAsSelected(false);
                styleHolders.get(styleButtons.indexOf(button)).setVisibility(View.GONE);
            }
        }

        selectedStyleIndex = selectedButton != null ? styleButtons.indexOf(selectedButton) : -1;
    }

    /**
     * Posted to the button's parent so the selection runs on the main thread after onCreate
     * returns, once both button and holder lists are filled.
     */
    public final void selectDefaultStyle() {
        ((View) logoButton.getParent()).post(new Runnable() {
            @Override
            public void run() {
                selectStyle(logoButton);
            }
        });
    }

    @Subscribe
    public void on(NetworkEvents.GetLogoForGLJobSuccess event) {
        if (!TextUtils.isEmpty(event.content)) {
            logoUrl = event.content;
            Uri uri = Uri.parse(logoUrl);

            if (uri != null) {
                Picasso.get().load(uri).into(logoImage);
            }
        }

        showContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greeting_sign_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Focus goes to this view before the edit field is bound.
        findViewById(R.id.focus_grabber).requestFocus();
        findViews();
        setupStyleButtons();
        collectStyleHolders();
        // The watcher must exist before setupMessagesAndLogo, so that applyPassengerName's setText
        // also fills the three preview bottom lines.
        addTextWatcher();

        navigationView.setTitle(getResources().getString(R.string.greeting_sign));
        navigationView.setShowBack(true);

        // The trip is read before setupMessagesAndLogo because every setup step there depends on
        // it being set or null.
        if (getIntent() != null) {
            tripSummary = (TripSummary) getIntent().getSerializableExtra(IN_PROGRESS_TRIP);
        }

        setupMessagesAndLogo();
    }

    public final void addTextWatcher() {
        bottomMessageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // length() is never negative, so every edit is copied to all three previews.
                if (bottomMessageField.length() >= 0) {
                    logoStyleBottomMessage.setText(s);
                    companyNameStyleBottomMessage.setText(s);
                    welcomeStyleBottomMessage.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Exactly one of three paths reveals the content: a GL logo request, a trip-details request,
     * or showing it at once when there is no trip. For the two requests, the scroll view appears
     * when their result events arrive.
     */
    public void setupMessagesAndLogo() {
        setupLogoImage();
        applyPassengerName();
        setupCompanyName();
        selectDefaultStyle();

        if (getGLTripRefNumber() != null) {
            new GetLogoForGLJob(getGLTripRefNumber()).execute();
        } else if (tripSummary != null) {
            new GetTripDetailsRedesign(tripSummary.getId(), tripSummary.getCode()).execute();
        } else {
            showContent();
        }
    }

    @Subscribe
    public void on(NetworkEvents.GetTripDetailsRedesignSuccess event) {
        // Same handling as the GL logo result, but the URL comes from the trip details.
        if (!TextUtils.isEmpty(event.content.getLogoUrl())) {
            logoUrl = event.content.getLogoUrl();
            Uri uri = Uri.parse(logoUrl);

            if (uri != null) {
                Picasso.get().load(uri).into(logoImage);
            }
        }

        showContent();
    }

    @Subscribe
    public void on(NetworkEvents.GetTripDetailsRedesignFailure event) {
        // On failure the screen is shown with the local drawable or none.
        showContent();
    }
}
