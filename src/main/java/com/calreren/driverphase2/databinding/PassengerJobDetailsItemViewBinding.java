/*
 * Binds the passenger_job_details_item_view layout, whose root is a LinearLayout, to seven typed
 * child views. Both inflate overloads build the tree and finish through bind, which searches below
 * the root by ID and either returns a binding with every field set or throws naming the first
 * absent view. The fields are final, so a binding keeps the exact views found at bind time;
 * re-inflating the layout needs a new binding.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class PassengerJobDetailsItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clint;

  @NonNull
  public final TextView clintName;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final FrameLayout passengerIconHolder;

  @NonNull
  public final LinearLayout passengersHolder;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies bind; the other fields
   * reject a view of the wrong class with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final View underline;

  public PassengerJobDetailsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clint, @NonNull TextView clintName, @NonNull TextView group,
      @NonNull TextView groupName, @NonNull FrameLayout passengerIconHolder,
      @NonNull LinearLayout passengersHolder, @NonNull View underline) {
    this.rootView = rootView;
    this.clint = clint;
    this.clintName = clintName;
    this.group = group;
    this.groupName = groupName;
    this.passengerIconHolder = passengerIconHolder;
    this.passengersHolder = passengersHolder;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters and does not attach; addView below does
    // that, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.passenger_job_details_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerJobDetailsItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run clint, clint_name, group, group_name, passenger_icon_holder, passengers_holder,
    // underline; the first null breaks out with id still set to that ID, so if clint_name and
    // underline are both absent, only clint_name is named.
    missingId: {
      id = R.id.clint;
      TextView clint = ViewBindings.findChildViewById(rootView, id);
      if (clint == null) {
        break missingId;
      }

      id = R.id.clint_name;
      TextView clintName = ViewBindings.findChildViewById(rootView, id);
      if (clintName == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.passenger_icon_holder;
      FrameLayout passengerIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (passengerIconHolder == null) {
        break missingId;
      }

      id = R.id.passengers_holder;
      LinearLayout passengersHolder = ViewBindings.findChildViewById(rootView, id);
      if (passengersHolder == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Arguments follow the lookup order above; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PassengerJobDetailsItemViewBinding((LinearLayout) rootView, clint, clintName,
          group, groupName, passengerIconHolder, passengersHolder, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
