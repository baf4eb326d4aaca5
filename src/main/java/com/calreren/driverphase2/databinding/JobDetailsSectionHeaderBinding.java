/*
 * Binds the single title TextView of the job_details_section_header layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind, which fails with a
 * NullPointerException naming title when that view is absent.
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

public final class JobDetailsSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView title;

  public final RelativeLayout rootView;

  public JobDetailsSectionHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent in place of the layout root. The root
    // is added to parent by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.job_details_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsSectionHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new JobDetailsSectionHeaderBinding((RelativeLayout) rootView, title);
    }
    // title is the only ID that can reach this point, reported as
    // "com.calreren.driverphase2:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
