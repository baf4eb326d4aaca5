/*
 * A job-details row that lists a trip's passengers under a group name and a reference label.
 * updateUI is the main entry: it clears the passenger container, adds a PassengersItemView for the
 * main passenger and then one per additional passenger, and fills the two header texts.
 * addPassenger and addMainPassenger both reduce their model to a name and a phone and pass them to
 * addPassengerView, which builds and appends the child. The underline is toggled through
 * HideableUnderline.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.Pax;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.utils.TripUtils;

public class PassengerJobDetailsItemView extends BaseCompoundView implements HideableUnderline {

    public TextView groupNameView;
    public TextView clientNameView;
    public LinearLayout passengersHolder;
    public View underline;

    public PassengerJobDetailsItemView(Context context) {
        super(context);
    }

    public PassengerJobDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassengerJobDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.passenger_job_details_item_view;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        groupNameView = (TextView) view.findViewById(R.id.group_name);
        // Despite its name, updateUI fills this field with the trip's reference number.
        clientNameView = (TextView) view.findViewById(R.id.clint_name);
        passengersHolder = (LinearLayout) view.findViewById(R.id.passengers_holder);
        underline = view.findViewById(R.id.underline);
    }

    public final void addPassenger(Pax pax) {
        addPassengerView(TripUtils.passengerName(pax), pax.getPhoneNumber());
    }

    public final void addMainPassenger(TripDetails tripDetails) {
        addPassengerView(TripUtils.passengerName(tripDetails), tripDetails.getPassengerPhone());
    }

    /**
     * Each call appends a row and removes none, so a rebuild must clear passengersHolder first, as
     * updateUI does.
     */
    public final void addPassengerView(String passengerName, String passengerPhone) {
        PassengersItemView itemView = new PassengersItemView(getContext());
        itemView.setPassengerName(passengerName);
        itemView.setPassengerPhone(passengerPhone);
        passengersHolder.addView(itemView);
    }

    @Override
    public void hideableUnderline(boolean hide) {
        if (hide) {
            underline.setVisibility(GONE);
        } else {
            underline.setVisibility(VISIBLE);
        }
    }

    public void setClintTextView(String clintName) {
        this.clientNameView.setText(clintName);
    }

    public void setGroupTextView(String groupName) {
        this.groupNameView.setText(groupName);
    }

    public void updateUI(TripDetails tripDetails) {
        // Clearing first keeps repeated updates from stacking duplicate passenger rows.
        passengersHolder.removeAllViews();
        // A null trip leaves the list empty and shows N/A in both headers.
        if (tripDetails == null) {
            groupNameView.setText("N/A");
            clientNameView.setText("N/A");
            return;
        }
        addMainPassenger(tripDetails);
        // getAdditionalPaxes must return a non-null collection here, or the loop throws.
        for (Pax pax : tripDetails.getAdditionalPaxes()) {
            addPassenger(pax);
        }
        // A missing group name or reference becomes empty text, unlike the N/A shown when the
        // whole trip is null.
        groupNameView.setText(tripDetails.getGroupName() != null ? tripDetails.getGroupName() : "");
        clientNameView.setText(tripDetails.getRefNumber() != null ? tripDetails.getRefNumber() : "");
    }
}
