/*
 * Binds the trips_pending_trip_card_view layout to eighteen typed child views plus its
 * RelativeLayout root. These are the same sixteen ids as the completed trip card binding, with
 * requirement_holder and requirement_icons_view added before time_and_date. inflate builds the
 * view tree, optionally adds it to a parent and hands the root to bind. bind finds each child by
 * id in a fixed order and throws with the first missing id's resource name; otherwise it passes
 * every view to the constructor, so a returned binding has no null field.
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

public final class TripsPendingTripCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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

  /**
   * Declared as plain View, so any view class with header_separator fits and no narrowing cast
   * happens.
   */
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
   * requirementHolder and requirementIconsView are the two fields this card has beyond the
   * completed card's set. Both are required, so a layout without either fails in bind.
   */
  @NonNull
  public final RelativeLayout requirementHolder;

  @NonNull
  public final RequirementIconsView requirementIconsView;

  @NonNull
  public final TextView timeAndDate;

  public TripsPendingTripCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobCardBrandingView brandingView, @NonNull LinearLayout carHolder,
      @NonNull ImageView carImage, @NonNull TextView carText, @NonNull TextView confirmationNumber,
      @NonNull TripCardRouteView doAddressRouteView, @NonNull RelativeLayout doHolder,
      @NonNull FlightInfoView dropoffFlightInfoHolder, @NonNull View headerSeparator,
      @NonNull RelativeLayout hitbox, @NonNull RelativeLayout infoHolder,
      @NonNull TextView passengerName, @NonNull FlightInfoView pickupFlightInfoHolder,
      @NonNull TripCardRouteView puAddressRouteView, @NonNull RelativeLayout puHolder,
      @NonNull RelativeLayout requirementHolder,
      @NonNull RequirementIconsView requirementIconsView, @NonNull TextView timeAndDate) {
    // Arguments are stored as given without checks. Only bind guarantees they are non-null views
    // from one tree.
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

  @NonNull
  public static TripsPendingTripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsPendingTripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A given parent only supplies the root's layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.trips_pending_trip_card_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsPendingTripCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name. A layout lacking both passenger_name and
      // requirement_holder reports passenger_name only, because bind leaves the block at the first
      // null.
      id = R.id.branding_view;
      // Each result is cast to its declared type on assignment. A view of the wrong class under an
      // id therefore throws ClassCastException rather than producing the missing-view message.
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

      id = R.id.requirement_holder;
      RelativeLayout requirementHolder = ViewBindings.findChildViewById(rootView, id);
      if (requirementHolder == null) {
        break missingId;
      }

      // requirement_icons_view is looked up under the root, not under requirementHolder, so it is
      // found wherever it sits in the tree.
      id = R.id.requirement_icons_view;
      RequirementIconsView requirementIconsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementIconsView == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      // Order must match the constructor. Four TextViews and five RelativeLayout children are
      // among the arguments, so swapping two same-typed ones would still compile but bind the
      // wrong views. The root cast throws ClassCastException if the root is not a RelativeLayout.
      return new TripsPendingTripCardViewBinding((RelativeLayout) rootView, brandingView,
          carHolder, carImage, carText, confirmationNumber, doAddressRouteView, doHolder,
          dropoffFlightInfoHolder, headerSeparator, hitbox, infoHolder, passengerName,
          pickupFlightInfoHolder, puAddressRouteView, puHolder, requirementHolder,
          requirementIconsView, timeAndDate);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
