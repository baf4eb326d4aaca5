/*
 * Trip card for pending trips that adds a row of requirement icons to the shared behaviour of
 * BaseTripCardView. bindViews takes the icon view from the inflated layout, and updateUI passes
 * each trip on to it after the base class has done its own update, so bindViews has to run before
 * the first updateUI.
 */
package com.calreren.driverphase2.ui.views.redesign.trips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.ui.views.RequirementIconsView;
import com.calreren.driverphase2.ui.views.trip.BaseTripCardView;

public class TripsPendingTripCardView extends BaseTripCardView {
    /**
     * Null until bindViews runs.
     */
    public RequirementIconsView requirementIconsView;

    public TripsPendingTripCardView(Context context) {
        super(context);
    }

    public TripsPendingTripCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripsPendingTripCardView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        requirementIconsView =
            view.findViewById(R.id.requirement_icons_view);
    }

    @Override
    public void updateUI(TripDetails tripDetails) {
        super.updateUI(tripDetails);

        // A null trip still reaches the base class but is not passed to the icons.
        if (tripDetails != null) {
            requirementIconsView.updateUI(tripDetails);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.trips_pending_trip_card_view;
    }

    @Override
    public View getHitbox() {
        return findViewById(R.id.hitbox);
    }
}
