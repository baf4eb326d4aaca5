/*
 * Binds the job_details_header_icons layout to final fields: a LinearLayout root with five section
 * layouts and a passenger_item_cnt TextView. inflate turns the layout resource into views and
 * passes the root to bind. bind looks up all six children by id in a fixed order and constructs
 * the binding only if every one is found, while a missing child stops the lookups and raises a
 * NullPointerException naming it.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class JobDetailsHeaderIconsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout additionalInfo;

  @NonNull
  public final TextView passengerItemCnt;

  /**
   * Unlike the other four sections, this one is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout passengers;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final LinearLayout requirements;

  @NonNull
  public final LinearLayout routing;

  public JobDetailsHeaderIconsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalInfo, @NonNull TextView passengerItemCnt,
      @NonNull RelativeLayout passengers, @NonNull LinearLayout payment,
      @NonNull LinearLayout requirements, @NonNull LinearLayout routing) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.passengerItemCnt = passengerItemCnt;
    this.passengers = passengers;
    this.payment = payment;
    this.requirements = requirements;
    this.routing = routing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsHeaderIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsHeaderIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root that bind casts; the
    // addView branch attaches it instead and requires parent to be non-null.
    View root = inflater.inflate(R.layout.job_details_header_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsHeaderIconsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is additional_info, passenger_item_cnt, passengers, payment, requirements,
    // routing; since id is set before each search, a layout lacking both payment and routing
    // reports only payment.
    missingId: {
      id = R.id.additional_info;
      LinearLayout additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.passenger_item_cnt;
      TextView passengerItemCnt = ViewBindings.findChildViewById(rootView, id);
      if (passengerItemCnt == null) {
        break missingId;
      }

      id = R.id.passengers;
      RelativeLayout passengers = ViewBindings.findChildViewById(rootView, id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.requirements;
      LinearLayout requirements = ViewBindings.findChildViewById(rootView, id);
      if (requirements == null) {
        break missingId;
      }

      id = R.id.routing;
      LinearLayout routing = ViewBindings.findChildViewById(rootView, id);
      if (routing == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new JobDetailsHeaderIconsBinding((LinearLayout) rootView, additionalInfo,
          passengerItemCnt, passengers, payment, requirements, routing);
    }
    // getResourceName converts the int id kept from the failed step into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
