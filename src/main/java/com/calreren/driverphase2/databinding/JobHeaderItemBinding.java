/*
 * Binds the job_id, job_time and passenger_name RobotoTextView children of the job_header_item
 * layout, under a RelativeLayout root. inflate builds the layout and passes its root to bind,
 * which looks up the three views by ID in that order and builds the binding. The first view
 * missing ends binding with a NullPointerException naming it.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.calreren.driverphase2.R;

public final class JobHeaderItemBinding implements ViewBinding {
  @NonNull
  public final RobotoTextView jobId;

  @NonNull
  public final RobotoTextView jobTime;

  @NonNull
  public final RobotoTextView passengerName;

  /**
   * The layout root as passed to bind. getRoot returns it.
   */
  public final RelativeLayout rootView;

  public JobHeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull RobotoTextView jobId,
      @NonNull RobotoTextView jobTime, @NonNull RobotoTextView passengerName) {
    this.rootView = rootView;
    this.jobId = jobId;
    this.jobTime = jobTime;
    this.passengerName = passengerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own root. addView then attaches it
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobHeaderItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // If job_time and passenger_name are both missing, job_time is named because it is looked up
    // first.
    missingId: {
      id = R.id.job_id;
      RobotoTextView jobId = ViewBindings.findChildViewById(rootView, id);
      if (jobId == null) {
        break missingId;
      }

      id = R.id.job_time;
      RobotoTextView jobTime = ViewBindings.findChildViewById(rootView, id);
      if (jobTime == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      RobotoTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new JobHeaderItemBinding((RelativeLayout) rootView, jobId, jobTime, passengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
