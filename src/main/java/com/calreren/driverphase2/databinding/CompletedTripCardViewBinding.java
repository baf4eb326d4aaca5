/*
 * Holds typed references to the views of the completed-trip card layout, so callers can reach them
 * without doing their own lookups. inflate builds the hierarchy from
 * R.layout.completed_trip_card_view and hands its root to bind. bind looks up the thirteen
 * required children by id in a fixed order and stops at the first one that is absent. If all are
 * found, it passes them with the root to the constructor; the resulting object only stores these
 * references, and getRoot returns the same RelativeLayout that bind received.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.FlightInfoView;
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView;

public final class CompletedTripCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final JobCardBrandingView brandingView;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TextView dropoff;

  @NonNull
  public final TextView dropoffAddress;

  @NonNull
  public final FlightInfoView dropoffFlightInfoHolder;

  @NonNull
  public final RelativeLayout hitbox;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView pickup;

  @NonNull
  public final TextView pickupAddress;

  @NonNull
  public final FlightInfoView pickupFlightInfoHolder;

  @NonNull
  public final TextView timeAndDate;

  @NonNull
  public final View topLine;

  /**
   * Assigns the given views without checking them; bind is the path that confirms each one is
   * non-null before calling here.
   */
  public CompletedTripCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobCardBrandingView brandingView, @NonNull TextView confirmationNumber,
      @NonNull TextView dropoff, @NonNull TextView dropoffAddress,
      @NonNull FlightInfoView dropoffFlightInfoHolder, @NonNull RelativeLayout hitbox,
      @NonNull RelativeLayout infoHolder, @NonNull TextView passengerName,
      @NonNull TextView pickup, @NonNull TextView pickupAddress,
      @NonNull FlightInfoView pickupFlightInfoHolder, @NonNull TextView timeAndDate,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.brandingView = brandingView;
    this.confirmationNumber = confirmationNumber;
    this.dropoff = dropoff;
    this.dropoffAddress = dropoffAddress;
    this.dropoffFlightInfoHolder = dropoffFlightInfoHolder;
    this.hitbox = hitbox;
    this.infoHolder = infoHolder;
    this.passengerName = passengerName;
    this.pickup = pickup;
    this.pickupAddress = pickupAddress;
    this.pickupFlightInfoHolder = pickupFlightInfoHolder;
    this.timeAndDate = timeAndDate;
    this.topLine = topLine;
  }

  /**
   * Returns the view that bind received, so adding this to a parent or window shows the whole
   * card.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached, and the root gets no layout parameters generated from
   * a container.
   */
  @NonNull
  public static CompletedTripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is kept false so inflate returns the inflated root instead of the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.completed_trip_card_view, parent, false);
    // Attaching calls addView on parent directly, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout inflated from this layout, or the cast in the final
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static CompletedTripCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id still holding the id that failed.
    missingId: {
      id = R.id.branding_view;
      // The lookup searches the views below rootView, and the generic result is cast to the
      // declared type, so a view with this id but another class fails with ClassCastException.
      JobCardBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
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
      RelativeLayout hitbox = ViewBindings.findChildViewById(rootView, id);
      if (hitbox == null) {
        break missingId;
      }

      id = R.id.info_holder;
      RelativeLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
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

      id = R.id.pickup_flight_info_holder;
      FlightInfoView pickupFlightInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (pickupFlightInfoHolder == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups have succeeded.
      return new CompletedTripCardViewBinding((RelativeLayout) rootView, brandingView,
          confirmationNumber, dropoff, dropoffAddress, dropoffFlightInfoHolder, hitbox, infoHolder,
          passengerName, pickup, pickupAddress, pickupFlightInfoHolder, timeAndDate, topLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if pickup were missing from the layout, the first eight lookups succeed, the
    // ninth breaks out, the message names the pickup id, and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
