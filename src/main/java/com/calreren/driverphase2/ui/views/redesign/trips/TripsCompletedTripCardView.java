/*
 * Trip card for completed trips that only chooses its own layout and touch target and leaves all
 * other card behaviour to BaseTripCardView.
 */
package com.calreren.driverphase2.ui.views.redesign.trips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.trip.BaseTripCardView;

public class TripsCompletedTripCardView extends BaseTripCardView {
    public TripsCompletedTripCardView(Context context) {
        super(context);
    }

    public TripsCompletedTripCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripsCompletedTripCardView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trips_completed_trip_card_view;
    }

    /**
     * Looked up on every call rather than cached, so it gives null if the inflated layout has no
     * view with this id.
     */
    @Override
    public View getHitbox() {
        return findViewById(R.id.hitbox);
    }
}
