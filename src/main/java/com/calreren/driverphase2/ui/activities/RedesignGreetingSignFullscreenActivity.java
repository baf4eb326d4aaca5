/*
 * Shows a fullscreen greeting sign in one of three layout styles chosen by the caller, filled with
 * a company name, a bottom message and a logo. onCreate binds the views, reads every value from
 * the intent extras, writes the texts into all styles, makes the chosen style visible and then
 * starts loading the logo URL with Picasso. Trip summaries that match two trip types swap in a
 * bundled logo image, and a tap on the background closes the screen.
 */
package com.calreren.driverphase2.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.utils.TripUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RedesignGreetingSignFullscreenActivity extends BaseActivity {

    public final static String COMPANY_NAME_VALUE = "company_name";
    public final static String BOTTOM_MESSAGE_VALUE = "bottom_message";
    public final static String LOGO_URL = "logo_url";
    public final static String TRIP_SUMMARY_REDESIGN_VALUE = "trip_summary_redesign_value";
    public final static String SELECTED_STYLE_INDEX = "selected_style_index";

    private RelativeLayout logoStyleHolder;
    private RelativeLayout companyNameStyleHolder;
    private RelativeLayout welcomeStyleHolder;
    private TextView logoBottomMessage;
    private TextView companyNameTopMessage;
    private TextView companyNameBottomMessage;
    private TextView welcomeBottomMessage;
    private ImageView logoImage;

    /**
     * The order sets the style index: 0 is the logo style, 1 the company name style and 2 the
     * welcome style.
     */
    private ArrayList<RelativeLayout> styleHolders = new ArrayList<>();

    private TripSummary tripSummary;

    private int selectedStyleIndex;
    private String companyName;
    private String bottomMessage;
    private String logoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redesign_greeting_sign_fullscreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViews();

        // Without extras the strings stay null and the index keeps its default of 0; with extras
        // but no index it becomes -1.
        if (getIntent().getExtras() != null) {
            companyName = getIntent().getStringExtra(COMPANY_NAME_VALUE);
            bottomMessage = getIntent().getStringExtra(BOTTOM_MESSAGE_VALUE);
            logoUrl = getIntent().getStringExtra(LOGO_URL);
            selectedStyleIndex = getIntent().getIntExtra(SELECTED_STYLE_INDEX, -1);
            tripSummary = (TripSummary) getIntent().getSerializableExtra(TRIP_SUMMARY_REDESIGN_VALUE);
        }

        // The messages go into all three styles, so whichever one is shown already has its text.
        populateMessages();

        showSelectedStyle();

        // This load starts after showSelectedStyle, so a given URL targets the same ImageView that
        // a trip-specific drawable may just have filled.
        if (!TextUtils.isEmpty(logoUrl)) {
            Uri uri = Uri.parse(logoUrl);
            if (uri != null) {
                Picasso.get().load(uri).into(logoImage);
            }
        }
    }

    private void showSelectedStyle() {

        styleHolders.add(logoStyleHolder);
        styleHolders.add(companyNameStyleHolder);
        styleHolders.add(welcomeStyleHolder);

        // The index must be 0, 1 or 2; only the chosen holder is made visible here, and the others
        // keep their layout visibility.
        styleHolders.get(selectedStyleIndex).setVisibility(View.VISIBLE);

        if (tripSummary != null) {
            if (TripUtils.isGLTrip(tripSummary)) {
                logoImage.setImageResource(R.drawable.groundlink_greeting_sign);
            }
        }

        // Checked after the GL case, so a trip that matches both ends up with the DEBC image.
        if (tripSummary != null) {
            if (TripUtils.isDEBCTrip(tripSummary)) {
                logoImage.setImageResource(R.drawable.debc_greeting_sign);
            }
        }
    }

    private void populateMessages() {
        companyNameTopMessage.setText(companyName);
        logoBottomMessage.setText(bottomMessage);
        companyNameBottomMessage.setText(bottomMessage);
        welcomeBottomMessage.setText(bottomMessage);
    }

    private void findViews() {
        logoStyleHolder = findViewById(R.id.logo_style_holder);
        companyNameStyleHolder = findViewById(R.id.company_name_style_holder);
        welcomeStyleHolder = findViewById(R.id.welcome_style_holder);
        logoBottomMessage = findViewById(R.id.logo_style_bottom_message);
        companyNameTopMessage = findViewById(R.id.company_name_style_top_message);
        companyNameBottomMessage = findViewById(R.id.company_name_style_bottom_message);
        welcomeBottomMessage = findViewById(R.id.welcome_style_bottom_message);
        logoImage = findViewById(R.id.logo_image);
        View background = findViewById(R.id.background);
        // Tapping the background dismisses the sign.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
