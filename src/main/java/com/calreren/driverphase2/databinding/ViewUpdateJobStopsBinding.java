/*
 * Binds the view_update_job_stops layout: an EditText with ID add_stop, a container, a header, a
 * job stops holder and a LinearLayout stops holder, all under a RelativeLayout root. Both inflate
 * overloads end in bind. bind checks the five IDs in a fixed order and either constructs the
 * binding or throws NullPointerException for the first one not found.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;

public final class ViewUpdateJobStopsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText addStop;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final RelativeLayout jobStopsHolder;

  /**
   * Typed as LinearLayout, so bind fails with ClassCastException if stops_holder is declared with
   * another view class.
   */
  @NonNull
  public final LinearLayout stopsHolder;

  public ViewUpdateJobStopsBinding(@NonNull RelativeLayout rootView, @NonNull EditText addStop,
      @NonNull RelativeLayout container, @NonNull UpdateJobItemHeaderView header,
      @NonNull RelativeLayout jobStopsHolder, @NonNull LinearLayout stopsHolder) {
    this.rootView = rootView;
    this.addStop = addStop;
    this.container = container;
    this.header = header;
    this.jobStopsHolder = jobStopsHolder;
    this.stopsHolder = stopsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root whose XML layout parameters are not applied, since no parent is
    // available to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_update_job_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobStopsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.add_stop;
      // Lookups start with add_stop; when several IDs are absent, the one earliest in this
      // sequence is reported.
      EditText addStop = ViewBindings.findChildViewById(rootView, id);
      if (addStop == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.job_stops_holder;
      RelativeLayout jobStopsHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobStopsHolder == null) {
        break missingId;
      }

      id = R.id.stops_holder;
      LinearLayout stopsHolder = ViewBindings.findChildViewById(rootView, id);
      if (stopsHolder == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout root's type. A different root throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new ViewUpdateJobStopsBinding((RelativeLayout) rootView, addStop, container, header,
          jobStopsHolder, stopsHolder);
    }
    // getResourceName gives "package:type/name", e.g. com.calreren.driverphase2:id/stops_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
