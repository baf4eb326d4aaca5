/*
 * Wraps one inflated trip card layout and holds typed references to its root and twenty-five of
 * its descendant views, so callers read fields instead of searching the tree. Control enters
 * through inflate, which inflates the layout resource and hands the root to bind. bind looks up
 * every child id in a fixed order and either builds the binding through the constructor or throws
 * on the first id it cannot find. The root is exposed through getRoot, and instances hold no state
 * beyond these final references.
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

/**
 * Every field is final and set once in the constructor, so a binding always points at the views
 * found when it was built; binding a different root needs a new instance.
 */
public final class UpcomingTripCardViewBinding implements ViewBinding {
  /**
   * The outermost view of the card; bind casts the passed root to RelativeLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  public final RelativeLayout rootView;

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
  public final PassiveActionRippleButtonView changeStatusButtonHolder;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TripCardRouteView doAddressRouteView;

  @NonNull
  public final RelativeLayout doHolder;

  @NonNull
  public final FlightInfoView dropoffFlightInfoHolder;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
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

  @NonNull
  public final RelativeLayout requirementHolder;

  @NonNull
  public final RequirementIconsView requirementIconsView;

  @NonNull
  public final TextView spotTime;

  @NonNull
  public final ActiveActionRippleButtonView startButtonHolder;

  @NonNull
  public final TextView timeAndDate;

  @NonNull
  public final ImageView wrongCarImage;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees none is
   * null, so direct callers take on that rule themselves.
   */
  public UpcomingTripCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobCardBrandingView brandingView, @NonNull RelativeLayout buttonsHolder,
      @NonNull PassiveActionRippleButtonView cancelButtonHolder,
      @NonNull TextView cancelInTextView, @NonNull LinearLayout carHolder,
      @NonNull ImageView carImage, @NonNull TextView carText,
      @NonNull PassiveActionRippleButtonView changeStatusButtonHolder,
      @NonNull TextView confirmationNumber, @NonNull TripCardRouteView doAddressRouteView,
      @NonNull RelativeLayout doHolder, @NonNull FlightInfoView dropoffFlightInfoHolder,
      @NonNull View headerSeparator, @NonNull RelativeLayout hitbox,
      @NonNull RelativeLayout infoHolder, @NonNull TextView passengerName,
      @NonNull FlightInfoView pickupFlightInfoHolder, @NonNull TripCardRouteView puAddressRouteView,
      @NonNull RelativeLayout puHolder, @NonNull RelativeLayout requirementHolder,
      @NonNull RequirementIconsView requirementIconsView, @NonNull TextView spotTime,
      @NonNull ActiveActionRippleButtonView startButtonHolder, @NonNull TextView timeAndDate,
      @NonNull ImageView wrongCarImage) {
    this.rootView = rootView;
    this.brandingView = brandingView;
    this.buttonsHolder = buttonsHolder;
    this.cancelButtonHolder = cancelButtonHolder;
    this.cancelInTextView = cancelInTextView;
    this.carHolder = carHolder;
    this.carImage = carImage;
    this.carText = carText;
    this.changeStatusButtonHolder = changeStatusButtonHolder;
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
    this.spotTime = spotTime;
    this.startButtonHolder = startButtonHolder;
    this.timeAndDate = timeAndDate;
    this.wrongCarImage = wrongCarImage;
  }

  /**
   * Returns the same instance on every call; this is the view to add to a parent when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are dropped, since the
   * inflater has no container to build layout params from.
   */
  @NonNull
  public static UpcomingTripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the card layout and binds it; when attachToParent is true, parent must be non-null
   * because it is used to add the root, otherwise the call throws a NullPointerException.
   */
  @NonNull
  public static UpcomingTripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: a non-null parent only supplies layout params for the
    // root, and attaching is done by hand below so that the inflater returns the card root rather
    // than the parent.
    View root = inflater.inflate(R.layout.upcoming_trip_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each child id among the root's descendants and returns a binding holding them all;
   * any absent id makes it throw instead of returning a partial binding, and a root that is not a
   * RelativeLayout fails with ClassCastException at the final cast.
   */
  @NonNull
  public static UpcomingTripCardViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id and only the first missing one is reported; for
      // example, if both car_text and spot_time are absent, the block exits at car_text after
      // finding the six views before it, and the message names car_text.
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

      id = R.id.change_status_button_holder;
      PassiveActionRippleButtonView changeStatusButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (changeStatusButtonHolder == null) {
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

      id = R.id.start_button_holder;
      ActiveActionRippleButtonView startButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (startButtonHolder == null) {
        break missingId;
      }

      id = R.id.time_and_date;
      TextView timeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (timeAndDate == null) {
        break missingId;
      }

      id = R.id.wrong_car_image;
      ImageView wrongCarImage = ViewBindings.findChildViewById(rootView, id);
      if (wrongCarImage == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded, so every constructor argument is
      // non-null here.
      return new UpcomingTripCardViewBinding((RelativeLayout) rootView, brandingView, buttonsHolder,
          cancelButtonHolder, cancelInTextView, carHolder, carImage, carText, changeStatusButtonHolder,
          confirmationNumber, doAddressRouteView, doHolder, dropoffFlightInfoHolder, headerSeparator,
          hitbox, infoHolder, passengerName, pickupFlightInfoHolder, puAddressRouteView, puHolder,
          requirementHolder, requirementIconsView, spotTime, startButtonHolder, timeAndDate,
          wrongCarImage);
    }
    // id still holds the last id assigned before the break, which is the one that failed;
    // getResourceName turns it into the package:type/entry form, such as one ending in
    // id/car_text, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
