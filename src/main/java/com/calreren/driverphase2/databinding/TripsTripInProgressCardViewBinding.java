/*
 * Turns the inflated in-progress trip card layout into one object holding a typed reference to
 * each required child view. The two inflate methods build the view tree from
 * R.layout.trips_trip_in_progress_card_view and pass it to bind. bind looks up every child by ID
 * in a fixed order and hands all of them to the constructor. The fields are final, so a binding
 * always refers to the single tree it was built from. If any child is absent, no binding is
 * created; a NullPointerException naming that ID is thrown instead.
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

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.FlightInfoView;
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView;
import com.calreren.driverphase2.ui.views.trip.TripCardRouteView;

/**
 * Each instance is tied to the view tree passed to bind. Binding a new tree means calling bind or
 * inflate again rather than reusing an old instance.
 */
public final class TripsTripInProgressCardViewBinding implements ViewBinding {
  @NonNull
  public final JobCardBrandingView brandingView;

  @NonNull
  public final LinearLayout carHolder;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carText;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TripCardRouteView doAddressRouteView;

  @NonNull
  public final RelativeLayout doHolder;

  @NonNull
  public final FlightInfoView dropoffFlightInfoHolder;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final RelativeLayout hitbox;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final FlightInfoView pickupFlightInfoHolder;

  @NonNull
  public final TripCardRouteView puAddressRouteView;

  @NonNull
  public final RelativeLayout puHolder;

  @NonNull
  public final TextView timeAndDate;

  public final RelativeLayout rootView;

  /**
   * Stores the arguments as given, without checking them. Going through bind is what ensures that
   * every value is non-null and was found under rootView.
   */
  public TripsTripInProgressCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobCardBrandingView brandingView, @NonNull LinearLayout carHolder,
      @NonNull ImageView carImage, @NonNull TextView carText,
      @NonNull TextView confirmationNumber, @NonNull TripCardRouteView doAddressRouteView,
      @NonNull RelativeLayout doHolder, @NonNull FlightInfoView dropoffFlightInfoHolder,
      @NonNull View headerSeparator, @NonNull RelativeLayout hitbox,
      @NonNull RelativeLayout infoHolder, @NonNull TextView passengerName,
      @NonNull FlightInfoView pickupFlightInfoHolder, @NonNull TripCardRouteView puAddressRouteView,
      @NonNull RelativeLayout puHolder, @NonNull TextView timeAndDate) {
    this.rootView = rootView;
    this.brandingView = brandingView;
    this.carHolder = carHolder;
    this.carImage = carImage;
    this.carText = carText;
    this.confirmationNumber = confirmationNumber;
    this.doAddressRouteView = doAddressRouteView;
    this.doHolder = doHolder;
    this.dropoffFlightInfoHolder = dropoffFlightInfoHolder;
    this.headerSeparator = headerSeparator;
    this.hitbox = hitbox;
    this.infoHolder = infoHolder;
    this.passengerName = passengerName;
    this.pickupFlightInfoHolder = pickupFlightInfoHolder;
    this.puAddressRouteView = puAddressRouteView;
    this.puHolder = puHolder;
    this.timeAndDate = timeAndDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. The root is therefore inflated without layout params
   * from any container and is left detached.
   */
  @NonNull
  public static TripsTripInProgressCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsTripInProgressCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller wants the view attached. A non-null
    // parent still lets the inflater build matching layout params, and the view is attached by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.trips_trip_in_progress_card_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. With a null parent this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first ID it cannot find, so the exception names only that view. Later ones are
   * never checked.
   */
  @NonNull
  public static TripsTripInProgressCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any break jumps straight past the return to the throw below, and id still holds the ID that
    // failed. For example, if car_text is absent, the first three lookups succeed, id is
    // R.id.car_text, and the message names car_text.
    missingId: {
      id = R.id.branding_view;
      // findChildViewById searches the root's descendants and returns null when no view with this
      // ID exists.
      JobCardBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.car_holder;
      LinearLayout carHolder = ViewBindings.findChildViewById(rootView, id);
      if (carHolder == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_text;
      TextView carText = ViewBindings.findChildViewById(rootView, id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.do_address_route_view;
      TripCardRouteView doAddressRouteView = ViewBindings.findChildViewById(rootView, id);
      if (doAddressRouteView == null) {
        break missingId;
      }

      id = R.id.do_holder;
      RelativeLayout doHolder = ViewBindings.findChildViewById(rootView, id);
      if (doHolder == null) {
        break missingId;
      }

      id = R.id.dropoff_flight_info_holder;
      FlightInfoView dropoffFlightInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (dropoffFlightInfoHolder == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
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

      id = R.id.pickup_flight_info_holder;
      FlightInfoView pickupFlightInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (pickupFlightInfoHolder == null) {
        break missingId;
      }

      id = R.id.pu_address_route_view;
      TripCardRouteView puAddressRouteView = ViewBindings.findChildViewById(rootView, id);
      if (puAddressRouteView == null) {
        break missingId;
      }

      id = R.id.pu_holder;
      RelativeLayout puHolder = ViewBindings.findChildViewById(rootView, id);
      if (puHolder == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast requires the layout root to be a
      // RelativeLayout and throws a ClassCastException otherwise.
      return new TripsTripInProgressCardViewBinding((RelativeLayout) rootView, brandingView,
          carHolder, carImage, carText, confirmationNumber, doAddressRouteView, doHolder,
          dropoffFlightInfoHolder, headerSeparator, hitbox, infoHolder, passengerName,
          pickupFlightInfoHolder, puAddressRouteView, puHolder, timeAndDate);
    }
    // Turns the numeric ID left in id into its full resource name, so the message says which view
    // is missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
