/*
 * Binds the job_details_passenger_info_view layout, a RelativeLayout root with a
 * JobDetailsSectionHeader and a LinearLayout passengers holder, to final fields. inflate creates
 * the views and hands the root to bind. bind finds the header first and then the holder, building
 * the binding only when both exist.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsSectionHeader;

public final class JobDetailsPassengerInfoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final JobDetailsSectionHeader header;

  @NonNull
  public final LinearLayout passengersHolder;

  public JobDetailsPassengerInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobDetailsSectionHeader header, @NonNull LinearLayout passengersHolder) {
    this.rootView = rootView;
    this.header = header;
    this.passengersHolder = passengersHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsPassengerInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsPassengerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root rather than the parent, which is what
    // bind needs; attaching, if requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_details_passenger_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsPassengerInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries id set to the view not found, so the exception names it; if
    // both are absent, only header is named because it is checked first.
    missingId: {
      id = R.id.header;
      JobDetailsSectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.passengers_holder;
      LinearLayout passengersHolder = ViewBindings.findChildViewById(rootView, id);
      if (passengersHolder == null) {
        break missingId;
      }

      return new JobDetailsPassengerInfoViewBinding((RelativeLayout) rootView, header,
          passengersHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
