/*
 * Gives typed access to the view_update_job_header layout, whose RelativeLayout root holds six
 * required children. These include a TextView for each of three texts, a RippleButtonView, its
 * FrameLayout holder and the project's UpdateJobCollectPaymentView. The inflate overloads inflate
 * the layout and hand it to bind. bind checks each id in a fixed order and either builds the
 * binding or throws with the name of the first id it did not find.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobCollectPaymentView;

public final class ViewUpdateJobHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is held as the project's UpdateJobCollectPaymentView, so the layout must declare
   * collect_payment_view with that class.
   */
  @NonNull
  public final UpdateJobCollectPaymentView collectPaymentView;

  @NonNull
  public final TextView confirmationNumber;

  /**
   * In this layout, R.id.header is a RippleButtonView, while the attachments and costs layouts use
   * the same id for an UpdateJobItemHeaderView.
   */
  @NonNull
  public final RippleButtonView header;

  @NonNull
  public final FrameLayout headerHolder;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView time;

  /**
   * Only assignments happen here; bind is what guarantees that no argument is missing.
   */
  public ViewUpdateJobHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull UpdateJobCollectPaymentView collectPaymentView,
      @NonNull TextView confirmationNumber, @NonNull RippleButtonView header,
      @NonNull FrameLayout headerHolder, @NonNull TextView passengerName, @NonNull TextView time) {
    this.rootView = rootView;
    this.collectPaymentView = collectPaymentView;
    this.confirmationNumber = confirmationNumber;
    this.header = header;
    this.headerHolder = headerHolder;
    this.passengerName = passengerName;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so no parent-based layout params are made and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params, while
    // leaving the attach decision to the flag.
    View root = inflater.inflate(R.layout.view_update_job_header, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Breaking out of the labelled block on the first null sends control to the throw with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.collect_payment_view;
      UpdateJobCollectPaymentView collectPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentView == null) {
        break missingId;
      }

      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.header;
      // The result is cast to RippleButtonView on assignment, so a view of another class under
      // this id throws ClassCastException.
      RippleButtonView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_holder;
      FrameLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Casting the root comes last, so a missing child is reported before a root that is not a
      // RelativeLayout.
      return new ViewUpdateJobHeaderBinding((RelativeLayout) rootView, collectPaymentView,
          confirmationNumber, header, headerHolder, passengerName, time);
    }
    // For example, if both passenger_name and time are absent, passenger_name is named because it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
