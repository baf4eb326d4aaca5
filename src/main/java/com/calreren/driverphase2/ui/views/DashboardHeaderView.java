/*
 * A dashboard header holding a round profile image, a greeting title, a duty switch and a tab
 * strip, all bound from the layout in bindViews. update(DriverProfile) builds the greeting and
 * image address from the profile, or a plain greeting when there is no profile. The private update
 * then sets the title and starts an asynchronous Picasso load into the image. The getters hand the
 * bound child views to callers.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.DriverProfile;
import com.calreren.driverphase2.ui.views.common.tab.NavigationTabStripView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardHeaderView extends BaseCompoundView {

    public CircleImageView headerImage;
    public TextView titleText;
    public DutySwitchButton dutySwitchButton;
    public NavigationTabStripView navigationTabStrip;

    public DashboardHeaderView(Context context) {
        super(context);
    }

    public DashboardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_header_view;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        this.headerImage = root.findViewById(R.id.dashboard_header_image);
        this.titleText = root.findViewById(R.id.dashboard_header_title);
        this.dutySwitchButton = root.findViewById(R.id.custom_switch_button);
        this.navigationTabStrip = root.findViewById(R.id.top_menu);
    }

    public CircleImageView getCircleView() {
        return headerImage;
    }

    public String getTitleTextView() {
        return titleText.getText().toString();
    }

    public void setTitleTextView(String s) {
        titleText.setText(s);
    }

    public void setOnDuty(boolean isOnDuty) {
        dutySwitchButton.setChecked(isOnDuty);
    }

    public DutySwitchButton getDutySwitchButton() {
        return dutySwitchButton;
    }

    private void update(String title, String imageUrl) {
        titleText.setText(title);
        // fit() waits for the image view to be measured and centerCrop fills it; placeholder and
        // error share one drawable, so the same image shows while loading and when the load fails.
        Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.driver_profile_image_placeholder)
                .error(R.drawable.driver_profile_image_placeholder)
                .into(headerImage);
    }

    public void update(DriverProfile driverProfile) {
        if (driverProfile != null) {
            // First and last name are joined by one space and formatted into the hi_driver string,
            // so first A and last B give a greeting built around "A B".
            String fullName = driverProfile.firstName + " " + driverProfile.lastName;
            String title = getResources().getString(R.string.hi_driver, fullName);
            update(title, driverProfile.portrait);
        } else {
            // Without a profile the plain hi greeting is used and the literal "N/A" is passed as
            // the image address, so the image ends up on the placeholder drawable.
            update(getResources().getString(R.string.hi), "N/A");
        }
    }

    public NavigationTabStripView getNavigationTabStripView() {
        return navigationTabStrip;
    }
}
