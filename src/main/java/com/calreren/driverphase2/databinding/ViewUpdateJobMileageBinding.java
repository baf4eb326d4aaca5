/*
 * Gives typed access to the view_update_job_mileage layout, whose RelativeLayout root holds a
 * LinearLayout container, a header, a holder and two LabeledUpdateJobItemView children. inflate
 * creates the tree and passes its root to bind. bind resolves all five IDs and builds the
 * instance, or throws NullPointerException naming the first ID it could not find. Fields are final
 * and assigned once in the constructor.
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
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;
import com.calreren.driverphase2.ui.views.updatejob.items.LabeledUpdateJobItemView;

public final class ViewUpdateJobMileageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final RelativeLayout jobMileageHolder;

  /**
   * mileageIn and mileageOut share one type and are told apart only by the IDs mileage_in and
   * mileage_out used in bind.
   */
  @NonNull
  public final LabeledUpdateJobItemView mileageIn;

  @NonNull
  public final LabeledUpdateJobItemView mileageOut;

  public ViewUpdateJobMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull UpdateJobItemHeaderView header,
      @NonNull RelativeLayout jobMileageHolder, @NonNull LabeledUpdateJobItemView mileageIn,
      @NonNull LabeledUpdateJobItemView mileageOut) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.jobMileageHolder = jobMileageHolder;
    this.mileageIn = mileageIn;
    this.mileageOut = mileageOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-generated LayoutParams; the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.view_update_job_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobMileageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches below rootView, not rootView itself, so an ID placed only on
      // the root would count as missing.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.job_mileage_holder;
      RelativeLayout jobMileageHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobMileageHolder == null) {
        break missingId;
      }

      id = R.id.mileage_in;
      LabeledUpdateJobItemView mileageIn = ViewBindings.findChildViewById(rootView, id);
      if (mileageIn == null) {
        break missingId;
      }

      id = R.id.mileage_out;
      LabeledUpdateJobItemView mileageOut = ViewBindings.findChildViewById(rootView, id);
      if (mileageOut == null) {
        break missingId;
      }

      // The same RelativeLayout object is stored as rootView and returned by getRoot. The cast
      // fails with ClassCastException if the layout root is another type.
      return new ViewUpdateJobMileageBinding((RelativeLayout) rootView, container, header,
          jobMileageHolder, mileageIn, mileageOut);
    }
    // getResourceName yields "package:type/name", e.g. com.calreren.driverphase2:id/mileage_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
