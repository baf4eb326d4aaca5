/*
 * Binds the job_details_additional_info_view layout to final fields: a RelativeLayout root, a
 * LinearLayout holder and a JobDetailsSectionHeader. Both inflate overloads funnel into bind. bind
 * looks up the holder and then the header by id and builds the binding only if both exist,
 * otherwise throwing with the missing id's resource name.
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

public final class JobDetailsAdditionalInfoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout additionalInfoHolder;

  @NonNull
  public final JobDetailsSectionHeader header;

  public JobDetailsAdditionalInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout additionalInfoHolder, @NonNull JobDetailsSectionHeader header) {
    this.rootView = rootView;
    this.additionalInfoHolder = additionalInfoHolder;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsAdditionalInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsAdditionalInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind casts;
    // adding to parent is left to the branch below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.job_details_additional_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsAdditionalInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a break exits with it set to the view not found, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.additional_info_holder;
      LinearLayout additionalInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoHolder == null) {
        break missingId;
      }

      id = R.id.header;
      JobDetailsSectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new JobDetailsAdditionalInfoViewBinding((RelativeLayout) rootView,
          additionalInfoHolder, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
