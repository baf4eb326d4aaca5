/*
 * Binds the view_wait_time layout: a RelativeLayout root with two TextViews, stopWaitTime and
 * waitTimeTextView. The inflate overloads create the layout and hand the root to bind, which looks
 * up both views and fails on the first one it cannot find.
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

public final class ViewWaitTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView stopWaitTime;

  @NonNull
  public final TextView waitTimeTextView;

  public ViewWaitTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView stopWaitTime,
      @NonNull TextView waitTimeTextView) {
    this.rootView = rootView;
    this.stopWaitTime = stopWaitTime;
    this.waitTimeTextView = waitTimeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the root returned is always this layout's own
    // view; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_wait_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If stopWaitTime is missing, the break leaves id on its id and waitTimeTextView is never
    // looked up; only one missing view is reported per call.
    missingId: {
      id = R.id.stop_wait_time;
      TextView stopWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (stopWaitTime == null) {
        break missingId;
      }

      id = R.id.wait_time_text_view;
      TextView waitTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeTextView == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root must be a RelativeLayout for the cast.
      return new ViewWaitTimeBinding((RelativeLayout) rootView, stopWaitTime, waitTimeTextView);
    }
    // Resolves the id to its resource name so the message names the view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
