/*
 * Binds the job_details_passenger_item_view layout to final fields: a RelativeLayout root with a
 * RippleButtonView and two TextViews for name and phone. inflate builds the views from the
 * resource and delegates to bind. bind fetches call_passenger, passenger_name and passenger_phone
 * in that order and throws a NullPointerException naming the first one missing.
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
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class JobDetailsPassengerItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RippleButtonView callPassenger;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerPhone;

  public JobDetailsPassengerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleButtonView callPassenger, @NonNull TextView passengerName,
      @NonNull TextView passengerPhone) {
    this.rootView = rootView;
    this.callPassenger = callPassenger;
    this.passengerName = passengerName;
    this.passengerPhone = passengerPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsPassengerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsPassengerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params from it, while attach stays false so the
    // returned view is the root itself; the manual addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.job_details_passenger_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsPassengerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the code after the block can report which one failed;
    // returning inside the block is the only path that avoids the throw.
    missingId: {
      id = R.id.call_passenger;
      RippleButtonView callPassenger = ViewBindings.findChildViewById(rootView, id);
      if (callPassenger == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passenger_phone;
      TextView passengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (passengerPhone == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new JobDetailsPassengerItemViewBinding((RelativeLayout) rootView, callPassenger,
          passengerName, passengerPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
