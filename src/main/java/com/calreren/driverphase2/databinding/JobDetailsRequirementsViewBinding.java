/*
 * Holds typed references to the header and requirements view inside the
 * job_details_requirements_view layout, whose root is a RelativeLayout. inflate builds the layout
 * and passes its root to bind, which looks up both children by ID and constructs the binding. A
 * missing child stops binding with a NullPointerException that names its resource.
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

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.TripRequirementsContentView;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsSectionHeader;

public final class JobDetailsRequirementsViewBinding implements ViewBinding {
  @NonNull
  public final JobDetailsSectionHeader header;

  @NonNull
  public final TripRequirementsContentView requirementsView;

  public final RelativeLayout rootView;

  public JobDetailsRequirementsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull JobDetailsSectionHeader header,
      @NonNull TripRequirementsContentView requirementsView) {
    this.rootView = rootView;
    this.header = header;
    this.requirementsView = requirementsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsRequirementsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsRequirementsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below attaches it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.job_details_requirements_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsRequirementsViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // header is checked before requirements_view, so when both are missing only header is named in
    // the exception.
    missingId: {
      id = R.id.header;
      JobDetailsSectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.requirements_view;
      TripRequirementsContentView requirementsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementsView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new JobDetailsRequirementsViewBinding((RelativeLayout) rootView, header,
          requirementsView);
    }
    // For example, a missing requirements_view is reported as
    // "com.calreren.driverphase2:id/requirements_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
