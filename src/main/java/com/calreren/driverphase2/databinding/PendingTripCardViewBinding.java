/*
 * Binds the pending_trip_card_view layout, whose root is a RelativeLayout, to 24 typed child views
 * that include app-specific button, branding, route, flight-info and requirement-icon views. Both
 * inflate overloads create the tree and then call bind, which looks up each child by ID below the
 * root in a fixed order and returns a binding only when every lookup succeeds. If any child is
 * missing, bind throws a NullPointerException naming the first missing ID, so a returned binding
 * never holds a null field.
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
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView;
import com.calreren.driverphase2.ui.views.trip.TripCardRouteView;

public final class PendingTripCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActiveActionRippleButtonView acceptButtonHolder;

  @NonNull
  public final JobCardBrandingView brandingView;

  @NonNull
  public final RelativeLayout buttonsHolder;

  @NonNull
  public final PassiveActionRippleButtonView cancelButtonHolder;

  @NonNull
  public final TextView cancelInTextView;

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
   * Both headerSeparator and hitbox are declared as plain View, so bind accepts any view class
   * under those IDs, unlike the custom-typed fields.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final View hitbox;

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
  public final PassiveActionRippleButtonView rejectButtonHolder;

  @NonNull
  public final RelativeLayout requirementHolder;

  @NonNull
  public final RequirementIconsView requirementIconsView;

  @NonNull
  public final TextView spotTime;

  @NonNull
  public final TextView timeAndDate;

  /**
   * Takes the children in the same order bind looks them up; it checks nothing itself, so only
   * bind guarantees the fields are non-null at runtime, since the NonNull annotations do not
   * enforce anything.
   */
  public PendingTripCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ActiveActionRippleButtonView acceptButtonHolder,
      @NonNull JobCardBrandingView brandingView, @NonNull RelativeLayout buttonsHolder,
      @NonNull PassiveActionRippleButtonView cancelButtonHolder,
      @NonNull TextView cancelInTextView, @NonNull LinearLayout carHolder,
      @NonNull ImageView carImage, @NonNull TextView carText, @NonNull TextView confirmationNumber,
      @NonNull TripCardRouteView doAddressRouteView, @NonNull RelativeLayout doHolder,
      @NonNull FlightInfoView dropoffFlightInfoHolder, @NonNull View headerSeparator,
      @NonNull View hitbox, @NonNull RelativeLayout infoHolder, @NonNull TextView passengerName,
      @NonNull FlightInfoView pickupFlightInfoHolder,
      @NonNull TripCardRouteView puAddressRouteView, @NonNull RelativeLayout puHolder,
      @NonNull PassiveActionRippleButtonView rejectButtonHolder,
      @NonNull RelativeLayout requirementHolder,
      @NonNull RequirementIconsView requirementIconsView, @NonNull TextView spotTime,
      @NonNull TextView timeAndDate) {
    this.rootView = rootView;
    this.acceptButtonHolder = acceptButtonHolder;
    this.brandingView = brandingView;
    this.buttonsHolder = buttonsHolder;
    this.cancelButtonHolder = cancelButtonHolder;
    this.cancelInTextView = cancelInTextView;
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
    this.rejectButtonHolder = rejectButtonHolder;
    this.requirementHolder = requirementHolder;
    this.requirementIconsView = requirementIconsView;
    this.spotTime = spotTime;
    this.timeAndDate = timeAndDate;
  }

  /**
   * Returns the RelativeLayout passed to bind, which is the view a caller adds to a hierarchy when
   * inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingTripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingTripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; the addView below does the attaching,
    // so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pending_trip_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingTripCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The 24 lookups run in alphabetical order of their ID names, from accept_button_holder to
    // time_and_date, and the first null breaks out of this block with id still holding that ID.
    // Only one view is ever reported: if both hitbox and spot_time are absent, the message names
    // hitbox because it is looked up first.
    missingId: {
      id = R.id.accept_button_holder;
      // findChildViewById returns the view under this ID as the requested type, so a view of
      // another class here throws ClassCastException at this assignment rather than the
      // missing-view error.
      ActiveActionRippleButtonView acceptButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (acceptButtonHolder == null) {
        break missingId;
      }

      id = R.id.branding_view;
      JobCardBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.buttons_holder;
      RelativeLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.cancel_button_holder;
      PassiveActionRippleButtonView cancelButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonHolder == null) {
        break missingId;
      }

      id = R.id.cancel_in_text_view;
      TextView cancelInTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelInTextView == null) {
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
      View hitbox = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.reject_button_holder;
      PassiveActionRippleButtonView rejectButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (rejectButtonHolder == null) {
        break missingId;
      }

      id = R.id.requirement_holder;
      RelativeLayout requirementHolder = ViewBindings.findChildViewById(rootView, id);
      if (requirementHolder == null) {
        break missingId;
      }

      id = R.id.requirement_icons_view;
      RequirementIconsView requirementIconsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementIconsView == null) {
        break missingId;
      }

      id = R.id.spot_time;
      TextView spotTime = ViewBindings.findChildViewById(rootView, id);
      if (spotTime == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PendingTripCardViewBinding((RelativeLayout) rootView, acceptButtonHolder,
          brandingView, buttonsHolder, cancelButtonHolder, cancelInTextView, carHolder, carImage,
          carText, confirmationNumber, doAddressRouteView, doHolder, dropoffFlightInfoHolder,
          headerSeparator, hitbox, infoHolder, passengerName, pickupFlightInfoHolder,
          puAddressRouteView, puHolder, rejectButtonHolder, requirementHolder,
          requirementIconsView, spotTime, timeAndDate);
    }
    // getResourceName gives the package:type/entry form, so a missing spot_time yields a message
    // ending in id/spot_time prefixed by the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
