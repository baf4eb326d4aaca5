/*
 * Turns the inflated upcoming trip card layout into one object holding a typed reference to each
 * required child view. The two inflate methods build the tree from
 * R.layout.trips_upcoming_trip_card_view and always route through bind. bind resolves the same
 * children as the in-progress card, plus a requirement holder and a RequirementIconsView, and
 * passes them all to the constructor in declaration order. The first ID that cannot be found stops
 * the process with a NullPointerException that names it. The root must be a RelativeLayout,
 * because bind casts it before building the binding.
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
import com.calreren.driverphase2.ui.views.RequirementIconsView;
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView;
import com.calreren.driverphase2.ui.views.trip.TripCardRouteView;

/**
 * One instance covers one inflated card tree. Its final fields cannot be pointed at a different
 * tree, so recycling a view means binding it again.
 */
public final class TripsUpcomingTripCardViewBinding implements ViewBinding {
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

  /**
   * These two requirement fields are what distinguish this binding from the in-progress card. Like
   * the others, both must exist in the layout or bind fails.
   */
  @NonNull
  public final RelativeLayout requirementHolder;

  @NonNull
  public final RequirementIconsView requirementIconsView;

  @NonNull
  public final TextView timeAndDate;

  /**
   * Has no annotation, but bind only assigns it the cast, non-null root that was passed in.
   */
  public final RelativeLayout rootView;

  /**
   * Assigns each argument directly, in the order bind supplies them. Calling this directly
   * bypasses the existence checks that bind performs.
   */
  public TripsUpcomingTripCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobCardBrandingView brandingView, @NonNull LinearLayout carHolder,
      @NonNull ImageView carImage, @NonNull TextView carText,
      @NonNull TextView confirmationNumber, @NonNull TripCardRouteView doAddressRouteView,
      @NonNull RelativeLayout doHolder, @NonNull FlightInfoView dropoffFlightInfoHolder,
      @NonNull View headerSeparator, @NonNull RelativeLayout hitbox,
      @NonNull RelativeLayout infoHolder, @NonNull TextView passengerName,
      @NonNull FlightInfoView pickupFlightInfoHolder, @NonNull TripCardRouteView puAddressRouteView,
      @NonNull RelativeLayout puHolder, @NonNull RelativeLayout requirementHolder,
      @NonNull RequirementIconsView requirementIconsView, @NonNull TextView timeAndDate) {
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
    this.requirementHolder = requirementHolder;
    this.requirementIconsView = requirementIconsView;
    this.timeAndDate = timeAndDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. Layout params therefore come from the layout
   * alone, and the caller is responsible for adding the root to a container.
   */
  @NonNull
  public static TripsUpcomingTripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsUpcomingTripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it never attaches the view itself. A non-null parent
    // is used only so the inflater can create layout params for it.
    View root = inflater.inflate(R.layout.trips_upcoming_trip_card_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent at this point raises a
      // NullPointerException, and bind is never reached.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child can throw while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks the IDs in declaration order and returns early with an exception on the first miss.
   * Views after the missing one are never looked up.
   */
  @NonNull
  public static TripsUpcomingTripCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the failed lookup, which skips the constructor
    // call. For example, if requirement_holder is absent, the fifteen earlier lookups succeed, id
    // equals R.id.requirement_holder, and the exception names it.
    missingId: {
      id = R.id.branding_view;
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

      // Looked up after pu_holder. A layout variant without this holder fails here even if every
      // shared card view is present.
      id = R.id.requirement_holder;
      RelativeLayout requirementHolder = ViewBindings.findChildViewById(rootView, id);
      if (requirementHolder == null) {
        break missingId;
      }

      id = R.id.requirement_icons_view;
      // Uses the same descendant search as every other lookup. A null result means no view with
      // this ID exists under the root.
      RequirementIconsView requirementIconsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementIconsView == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned non-null views. The cast throws a
      // ClassCastException if the layout root is not a RelativeLayout.
      return new TripsUpcomingTripCardViewBinding((RelativeLayout) rootView, brandingView,
          carHolder, carImage, carText, confirmationNumber, doAddressRouteView, doHolder,
          dropoffFlightInfoHolder, headerSeparator, hitbox, infoHolder, passengerName,
          pickupFlightInfoHolder, puAddressRouteView, puHolder, requirementHolder,
          requirementIconsView, timeAndDate);
    }
    // Converts the last attempted ID into its full resource name, which is then appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
