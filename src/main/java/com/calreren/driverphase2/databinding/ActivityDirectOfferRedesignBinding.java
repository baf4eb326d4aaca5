/*
 * Binds the activity_direct_offer_redesign layout, whose top element is a LinearLayout, to
 * twenty-two typed child views. These include three RippleButtonView holders, text views for
 * pickup, dropoff and passenger details, two FlightInfoView holders, a NavigationView, a timer
 * text, four layout holders and three plain View lines. inflate builds the tree from the layout
 * resource, optionally attaches it to a parent, and hands the root to bind. bind looks up every
 * child by id in alphabetical order and stops at the first missing one, throwing with its resource
 * name. Otherwise it passes all the children to the constructor in that same order.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.FlightInfoView;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

/**
 * View binding for the activity_direct_offer_redesign layout.
 */
public final class ActivityDirectOfferRedesignBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout, and bind casts the view it is given to this type. A
     * layout with a different top element therefore fails there with ClassCastException.
     */
    @NonNull public final LinearLayout root;

    @NonNull public final RippleButtonView acceptButtonHolder;
    /**
     * Typed as plain View, so bind accepts a view of any class under this id. hitbox and topLine
     * work the same way.
     */
    @NonNull public final View bottomUnderline;
    @NonNull public final LinearLayout brandingHeader;
    @NonNull public final RelativeLayout buttonsHolder;
    @NonNull public final RippleButtonView cancelButtonHolder;
    @NonNull public final ImageView companyLogo;
    @NonNull public final TextView dropoff;
    @NonNull public final TextView dropoffAddress;
    @NonNull public final FlightInfoView dropoffFlightInfoHolder;
    @NonNull public final View hitbox;
    @NonNull public final RelativeLayout infoHolder;
    @NonNull public final TextView jobId;
    @NonNull public final RelativeLayout mainContent;
    @NonNull public final NavigationView navigationView;
    @NonNull public final TextView passengerName;
    @NonNull public final TextView pickup;
    @NonNull public final TextView pickupAddress;
    @NonNull public final TextView pickupDate;
    @NonNull public final FlightInfoView pickupFlightInfoHolder;
    @NonNull public final RippleButtonView rejectButtonHolder;
    /**
     * Typed as RobotoTextView rather than TextView. The view under timer_time_text must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull public final RobotoTextView timerTimeText;
    @NonNull public final View topLine;

    /**
     * Parameters follow the same alphabetical order as the fields and the lookups in bind. Many
     * neighbours share a type: seven TextViews, three RippleButtonViews and three Views. Swapping
     * two of them still compiles but wires the wrong view to a field.
     */
    public ActivityDirectOfferRedesignBinding(@NonNull LinearLayout root,
            @NonNull RippleButtonView acceptButtonHolder, @NonNull View bottomUnderline,
            @NonNull LinearLayout brandingHeader, @NonNull RelativeLayout buttonsHolder,
            @NonNull RippleButtonView cancelButtonHolder, @NonNull ImageView companyLogo,
            @NonNull TextView dropoff, @NonNull TextView dropoffAddress,
            @NonNull FlightInfoView dropoffFlightInfoHolder, @NonNull View hitbox,
            @NonNull RelativeLayout infoHolder, @NonNull TextView jobId,
            @NonNull RelativeLayout mainContent, @NonNull NavigationView navigationView,
            @NonNull TextView passengerName, @NonNull TextView pickup,
            @NonNull TextView pickupAddress, @NonNull TextView pickupDate,
            @NonNull FlightInfoView pickupFlightInfoHolder,
            @NonNull RippleButtonView rejectButtonHolder, @NonNull RobotoTextView timerTimeText,
            @NonNull View topLine) {
        // Values are stored as given with no null checks. Only bind guarantees each one was
        // actually found.
        this.root = root;
        this.acceptButtonHolder = acceptButtonHolder;
        this.bottomUnderline = bottomUnderline;
        this.brandingHeader = brandingHeader;
        this.buttonsHolder = buttonsHolder;
        this.cancelButtonHolder = cancelButtonHolder;
        this.companyLogo = companyLogo;
        this.dropoff = dropoff;
        this.dropoffAddress = dropoffAddress;
        this.dropoffFlightInfoHolder = dropoffFlightInfoHolder;
        this.hitbox = hitbox;
        this.infoHolder = infoHolder;
        this.jobId = jobId;
        this.mainContent = mainContent;
        this.navigationView = navigationView;
        this.passengerName = passengerName;
        this.pickup = pickup;
        this.pickupAddress = pickupAddress;
        this.pickupDate = pickupDate;
        this.pickupFlightInfoHolder = pickupFlightInfoHolder;
        this.rejectButtonHolder = rejectButtonHolder;
        this.timerTimeText = timerTimeText;
        this.topLine = topLine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDirectOfferRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDirectOfferRedesignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout's own root, which bind needs; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.activity_direct_offer_redesign, parent, false);
        if (attachToParent) {
            // Attaching is done by hand. A true flag with a null parent throws
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDirectOfferRedesignBinding bind(@NonNull View rootView) {
        int id;
        // The twenty-two lookups follow one pattern: set id, search, break on null. Because id is
        // assigned before each search, a break leaves it naming the view that failed. For example,
        // if pickup_date is absent, the seventeen lookups before it succeed and the exception
        // names pickup_date, even if later ones would also fail.
        missingId: {
            id = R.id.accept_button_holder;
            // The result is cast to the declared variable type. A view with this id of another
            // class throws ClassCastException here rather than being treated as missing.
            RippleButtonView acceptButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (acceptButtonHolder == null) {
                break missingId;
            }

            id = R.id.bottom_underline;
            View bottomUnderline = ViewBindings.findChildViewById(rootView, id);
            if (bottomUnderline == null) {
                break missingId;
            }

            id = R.id.branding_header;
            LinearLayout brandingHeader = ViewBindings.findChildViewById(rootView, id);
            if (brandingHeader == null) {
                break missingId;
            }

            id = R.id.buttons_holder;
            RelativeLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonsHolder == null) {
                break missingId;
            }

            id = R.id.cancel_button_holder;
            RippleButtonView cancelButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonHolder == null) {
                break missingId;
            }

            id = R.id.company_logo;
            ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
            if (companyLogo == null) {
                break missingId;
            }

            id = R.id.dropoff;
            TextView dropoff = ViewBindings.findChildViewById(rootView, id);
            if (dropoff == null) {
                break missingId;
            }

            id = R.id.dropoff_address;
            TextView dropoffAddress = ViewBindings.findChildViewById(rootView, id);
            if (dropoffAddress == null) {
                break missingId;
            }

            id = R.id.dropoff_flight_info_holder;
            FlightInfoView dropoffFlightInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (dropoffFlightInfoHolder == null) {
                break missingId;
            }

            id = R.id.hitbox;
            View hitbox = ViewBindings.findChildViewById(rootView, id);
            if (hitbox == null) {
                break missingId;
            }

            id = R.id.info_holder;
            RelativeLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
            if (infoHolder == null) {
                break missingId;
            }

            id = R.id.job_id;
            TextView jobId = ViewBindings.findChildViewById(rootView, id);
            if (jobId == null) {
                break missingId;
            }

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            // A NavigationView is required here just as the other children are; its absence stops
            // bind with the same exception.
            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.passenger_name;
            TextView passengerName = ViewBindings.findChildViewById(rootView, id);
            if (passengerName == null) {
                break missingId;
            }

            id = R.id.pickup;
            TextView pickup = ViewBindings.findChildViewById(rootView, id);
            if (pickup == null) {
                break missingId;
            }

            id = R.id.pickup_address;
            TextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (pickupAddress == null) {
                break missingId;
            }

            id = R.id.pickup_date;
            TextView pickupDate = ViewBindings.findChildViewById(rootView, id);
            if (pickupDate == null) {
                break missingId;
            }

            id = R.id.pickup_flight_info_holder;
            FlightInfoView pickupFlightInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (pickupFlightInfoHolder == null) {
                break missingId;
            }

            id = R.id.reject_button_holder;
            RippleButtonView rejectButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (rejectButtonHolder == null) {
                break missingId;
            }

            id = R.id.timer_time_text;
            RobotoTextView timerTimeText = ViewBindings.findChildViewById(rootView, id);
            if (timerTimeText == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found a view. Because many arguments share
            // a type, only this positional order ties each view to the right field.
            return new ActivityDirectOfferRedesignBinding((LinearLayout) rootView, acceptButtonHolder,
                bottomUnderline, brandingHeader, buttonsHolder, cancelButtonHolder, companyLogo, dropoff,
                dropoffAddress, dropoffFlightInfoHolder, hitbox, infoHolder, jobId, mainContent,
                navigationView, passengerName, pickup, pickupAddress, pickupDate, pickupFlightInfoHolder,
                rejectButtonHolder, timerTimeText, topLine);
        }
        // The int id is turned into its package:type/entry resource name, so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException at bind time rather than when the
        // field is first used, so code that inflates this layout must catch that type to handle
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
