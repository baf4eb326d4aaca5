/*
 * Binds the children of the trip_in_progress_card_view layout to typed final fields, so card code
 * reaches each view directly instead of searching for it by id. Either inflate overload builds the
 * view tree from the layout and hands its root to bind. bind looks up each required child below
 * that root and passes them, with the root cast to RelativeLayout, to the constructor. A binding
 * comes back only when every child is found; otherwise bind stops at the first absent id and
 * throws. Fields are set once and never reassigned, so a binding stays tied to the one tree it was
 * built from.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.redesign.branding.JobCardBrandingView;
import com.calreren.driverphase2.ui.views.trip.TripCardRouteView;

/**
 * Implementing ViewBinding lets generic code ask for getRoot without knowing this layout; every
 * other member is specific to this one layout.
 */
public final class TripInProgressCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionsHolder;

  @NonNull
  public final TextView additionalLocations;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final JobCardBrandingView brandingView;

  /**
   * call, openMap, requirements and trackFlight are all RippleButtonView; the binding only holds
   * them, so any click handling is attached by whoever uses the binding.
   */
  @NonNull
  public final RippleButtonView call;

  @NonNull
  public final LinearLayout carHolder;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carText;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TextView currentStatusTextView;

  /**
   * doAddressRouteView and doHolder have the same types as puAddressRouteView and puHolder, and
   * dropoffFlightInfoHolder matches pickupFlightInfoHolder, so code written for one side takes the
   * same calls on the other.
   */
  @NonNull
  public final TripCardRouteView doAddressRouteView;

  @NonNull
  public final RelativeLayout doHolder;

  @NonNull
  public final FlightInfoView dropoffFlightInfoHolder;

  /**
   * headerSeparator and hitbox are typed as plain View, so only View methods such as visibility or
   * click listeners are available without a cast.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final View hitbox;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final RippleButtonView openMap;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final FlightInfoView pickupFlightInfoHolder;

  @NonNull
  public final TripCardRouteView puAddressRouteView;

  @NonNull
  public final RelativeLayout puHolder;

  @NonNull
  public final RippleButtonView requirements;

  @NonNull
  public final TextView spotTime;

  @NonNull
  public final TextView stateValue;

  @NonNull
  public final RelativeLayout statusHolder;

  @NonNull
  public final TextView stopWaitTimeTextView;

  @NonNull
  public final RelativeLayout stopsHolder;

  @NonNull
  public final TextView timeAndDate;

  @NonNull
  public final RippleButtonView trackFlight;

  @NonNull
  public final RelativeLayout waitTimeHolder;

  @NonNull
  public final TextView waitingTimeTextView;

  @NonNull
  public final ImageView wrongCarImage;

  /**
   * Stores the views exactly as given; bind is what guarantees each argument was actually found,
   * and a direct caller gets no such check because the annotations enforce nothing at runtime.
   */
  public TripInProgressCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionsHolder, @NonNull TextView additionalLocations,
      @NonNull ImageView arrowRight, @NonNull JobCardBrandingView brandingView,
      @NonNull RippleButtonView call, @NonNull LinearLayout carHolder, @NonNull ImageView carImage,
      @NonNull TextView carText, @NonNull TextView confirmationNumber,
      @NonNull TextView currentStatusTextView, @NonNull TripCardRouteView doAddressRouteView,
      @NonNull RelativeLayout doHolder, @NonNull FlightInfoView dropoffFlightInfoHolder,
      @NonNull View headerSeparator, @NonNull View hitbox, @NonNull RelativeLayout infoHolder,
      @NonNull RippleButtonView openMap, @NonNull TextView passengerName,
      @NonNull FlightInfoView pickupFlightInfoHolder, @NonNull TripCardRouteView puAddressRouteView,
      @NonNull RelativeLayout puHolder, @NonNull RippleButtonView requirements,
      @NonNull TextView spotTime, @NonNull TextView stateValue,
      @NonNull RelativeLayout statusHolder, @NonNull TextView stopWaitTimeTextView,
      @NonNull RelativeLayout stopsHolder, @NonNull TextView timeAndDate,
      @NonNull RippleButtonView trackFlight, @NonNull RelativeLayout waitTimeHolder,
      @NonNull TextView waitingTimeTextView, @NonNull ImageView wrongCarImage) {
    this.rootView = rootView;
    this.actionsHolder = actionsHolder;
    this.additionalLocations = additionalLocations;
    this.arrowRight = arrowRight;
    this.brandingView = brandingView;
    this.call = call;
    this.carHolder = carHolder;
    this.carImage = carImage;
    this.carText = carText;
    this.confirmationNumber = confirmationNumber;
    this.currentStatusTextView = currentStatusTextView;
    this.doAddressRouteView = doAddressRouteView;
    this.doHolder = doHolder;
    this.dropoffFlightInfoHolder = dropoffFlightInfoHolder;
    this.headerSeparator = headerSeparator;
    this.hitbox = hitbox;
    this.infoHolder = infoHolder;
    this.openMap = openMap;
    this.passengerName = passengerName;
    this.pickupFlightInfoHolder = pickupFlightInfoHolder;
    this.puAddressRouteView = puAddressRouteView;
    this.puHolder = puHolder;
    this.requirements = requirements;
    this.spotTime = spotTime;
    this.stateValue = stateValue;
    this.statusHolder = statusHolder;
    this.stopWaitTimeTextView = stopWaitTimeTextView;
    this.stopsHolder = stopsHolder;
    this.timeAndDate = timeAndDate;
    this.trackFlight = trackFlight;
    this.waitTimeHolder = waitTimeHolder;
    this.waitingTimeTextView = waitingTimeTextView;
    this.wrongCarImage = wrongCarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout through a covariant override of the interface
    // method, so callers get layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static TripInProgressCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not turned into
    // LayoutParams and the caller must supply its own when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripInProgressCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build LayoutParams that suit it, but
    // attachment is always false here and done by addView below, so root is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.trip_in_progress_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static TripInProgressCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: a break skips the return and falls through to the error code below, so the
    // success path ends at the constructor and only a failed lookup reaches the throw.
    missingId: {
      // Lookups run in alphabetical order of id name; if both call and hitbox were absent, only
      // call would be reported.
      id = R.id.actions_holder;
      // findChildViewById is generic, so the cast to FrameLayout happens on this assignment; a
      // view with this id but another class throws ClassCastException here rather than the
      // missing-view error.
      FrameLayout actionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolder == null) {
        break missingId;
      }

      id = R.id.additional_locations;
      TextView additionalLocations = ViewBindings.findChildViewById(rootView, id);
      if (additionalLocations == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.branding_view;
      JobCardBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.call;
      RippleButtonView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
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

      id = R.id.current_status_text_view;
      TextView currentStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusTextView == null) {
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

      // Looked up as plain View, so a view of any class with this id passes; only the id has to be
      // present.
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

      id = R.id.open_map;
      RippleButtonView openMap = ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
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

      id = R.id.requirements;
      RippleButtonView requirements = ViewBindings.findChildViewById(rootView, id);
      if (requirements == null) {
        break missingId;
      }

      id = R.id.spot_time;
      TextView spotTime = ViewBindings.findChildViewById(rootView, id);
      if (spotTime == null) {
        break missingId;
      }

      id = R.id.state_value;
      TextView stateValue = ViewBindings.findChildViewById(rootView, id);
      if (stateValue == null) {
        break missingId;
      }

      id = R.id.status_holder;
      RelativeLayout statusHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.stop_wait_time_text_view;
      TextView stopWaitTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopWaitTimeTextView == null) {
        break missingId;
      }

      id = R.id.stops_holder;
      RelativeLayout stopsHolder = ViewBindings.findChildViewById(rootView, id);
      if (stopsHolder == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      id = R.id.track_flight;
      RippleButtonView trackFlight = ViewBindings.findChildViewById(rootView, id);
      if (trackFlight == null) {
        break missingId;
      }

      id = R.id.wait_time_holder;
      RelativeLayout waitTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeHolder == null) {
        break missingId;
      }

      id = R.id.waiting_time_text_view;
      TextView waitingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeTextView == null) {
        break missingId;
      }

      // Last check: once it passes, every constructor argument is known to be non-null, which is
      // the only way to reach the return below.
      id = R.id.wrong_car_image;
      ImageView wrongCarImage = ViewBindings.findChildViewById(rootView, id);
      if (wrongCarImage == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here even though every child was found.
      return new TripInProgressCardViewBinding((RelativeLayout) rootView, actionsHolder,
          additionalLocations, arrowRight, brandingView, call, carHolder, carImage, carText,
          confirmationNumber, currentStatusTextView, doAddressRouteView, doHolder,
          dropoffFlightInfoHolder, headerSeparator, hitbox, infoHolder, openMap, passengerName,
          pickupFlightInfoHolder, puAddressRouteView, puHolder, requirements, spotTime, stateValue,
          statusHolder, stopWaitTimeTextView, stopsHolder, timeAndDate, trackFlight, waitTimeHolder,
          waitingTimeTextView, wrongCarImage);
    }
    // id still holds the last lookup tried, which is the first one that came back null.
    // getResourceName gives the full name, so a card without the call button reports "Missing
    // required view with ID: com.calreren.driverphase2:id/call".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so the exception reaches the caller of bind or of either inflate
    // overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
