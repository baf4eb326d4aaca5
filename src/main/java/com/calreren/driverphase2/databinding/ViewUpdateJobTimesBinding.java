/*
 * Holds typed references to the views of the view_update_job_times layout, so callers can skip
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind; bind can
 * also be called on a root inflated elsewhere. bind finds each of the fourteen child views by id
 * and then calls the constructor. The fields are final and set once, and the object keeps no other
 * state.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;
import com.calreren.driverphase2.ui.views.updatejob.items.UpdateJobTimesItemView;

public final class ViewUpdateJobTimesBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * One of six UpdateJobTimesItemView rows (dropOff, eta, garIn, garOut, inCar, spot); bind
   * requires all of them, so a binding built by bind never holds null here.
   */
  @NonNull
  public final UpdateJobTimesItemView dropOff;

  @NonNull
  public final UpdateJobTimesItemView eta;

  @NonNull
  public final UpdateJobTimesItemView garIn;

  @NonNull
  public final UpdateJobTimesItemView garOut;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final UpdateJobTimesItemView inCar;

  @NonNull
  public final LinearLayout jobTimesHolder;

  @NonNull
  public final UpdateJobTimesItemView spot;

  @NonNull
  public final FrameLayout startButton;

  @NonNull
  public final PassiveActionRippleButtonView startButtonHolder;

  @NonNull
  public final RelativeLayout waitTimeHolder;

  @NonNull
  public final TextView waitingTime;

  @NonNull
  public final TextView waitingTimeText;

  public ViewUpdateJobTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull UpdateJobTimesItemView dropOff,
      @NonNull UpdateJobTimesItemView eta, @NonNull UpdateJobTimesItemView garIn,
      @NonNull UpdateJobTimesItemView garOut, @NonNull UpdateJobItemHeaderView header,
      @NonNull UpdateJobTimesItemView inCar, @NonNull LinearLayout jobTimesHolder,
      @NonNull UpdateJobTimesItemView spot, @NonNull FrameLayout startButton,
      @NonNull PassiveActionRippleButtonView startButtonHolder,
      @NonNull RelativeLayout waitTimeHolder, @NonNull TextView waitingTime,
      @NonNull TextView waitingTimeText) {
    this.rootView = rootView;
    this.container = container;
    this.dropOff = dropOff;
    this.eta = eta;
    this.garIn = garIn;
    this.garOut = garOut;
    this.header = header;
    this.inCar = inCar;
    this.jobTimesHolder = jobTimesHolder;
    this.spot = spot;
    this.startButton = startButton;
    this.startButtonHolder = startButtonHolder;
    this.waitTimeHolder = waitTimeHolder;
    this.waitingTime = waitingTime;
    this.waitingTimeText = waitingTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params are not resolved against any parent, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the returned
    // root is the layout's top view rather than the parent; the parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.view_update_job_times, parent, false);
    // When attachToParent is true, parent must be non-null, or addView here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobTimesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw,
    // with id still holding the lookup that failed. Lookups run in a fixed order and stop at the
    // first miss, so if both eta and spot are absent the message names only eta.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drop_off;
      UpdateJobTimesItemView dropOff = ViewBindings.findChildViewById(rootView, id);
      if (dropOff == null) {
        break missingId;
      }

      id = R.id.eta;
      UpdateJobTimesItemView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.gar_in;
      UpdateJobTimesItemView garIn = ViewBindings.findChildViewById(rootView, id);
      if (garIn == null) {
        break missingId;
      }

      id = R.id.gar_out;
      UpdateJobTimesItemView garOut = ViewBindings.findChildViewById(rootView, id);
      if (garOut == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.in_car;
      UpdateJobTimesItemView inCar = ViewBindings.findChildViewById(rootView, id);
      if (inCar == null) {
        break missingId;
      }

      id = R.id.job_times_holder;
      LinearLayout jobTimesHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobTimesHolder == null) {
        break missingId;
      }

      id = R.id.spot;
      UpdateJobTimesItemView spot = ViewBindings.findChildViewById(rootView, id);
      if (spot == null) {
        break missingId;
      }

      id = R.id.start_button;
      FrameLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_button_holder;
      PassiveActionRippleButtonView startButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (startButtonHolder == null) {
        break missingId;
      }

      id = R.id.wait_time_holder;
      RelativeLayout waitTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeHolder == null) {
        break missingId;
      }

      id = R.id.waiting_time;
      TextView waitingTime = ViewBindings.findChildViewById(rootView, id);
      if (waitingTime == null) {
        break missingId;
      }

      id = R.id.waiting_time_text;
      TextView waitingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ViewUpdateJobTimesBinding((RelativeLayout) rootView, container, dropOff, eta,
          garIn, garOut, header, inCar, jobTimesHolder, spot, startButton, startButtonHolder,
          waitTimeHolder, waitingTime, waitingTimeText);
    }
    // getResourceName turns the int id into its full name of the form package:id/gar_in, so the
    // message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
