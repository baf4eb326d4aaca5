/*
 * Binds the waiting_time_view layout, whose root is a WaitTimeBar. bind looks up the stop Button
 * and the text view by id and takes the bar itself from the root, so rootView and waitTimeView
 * refer to the same object. The inflate overloads build the layout and then call bind.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.WaitTimeBar;

public final class WaitingTimeViewBinding implements ViewBinding {
  @NonNull
  public final WaitTimeBar rootView;

  @NonNull
  public final Button waitTimeStop;

  @NonNull
  public final TextView waitTimeText;

  /**
   * The same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final WaitTimeBar waitTimeView;

  public WaitingTimeViewBinding(@NonNull WaitTimeBar rootView, @NonNull Button waitTimeStop,
      @NonNull TextView waitTimeText, @NonNull WaitTimeBar waitTimeView) {
    this.rootView = rootView;
    this.waitTimeStop = waitTimeStop;
    this.waitTimeText = waitTimeText;
    this.waitTimeView = waitTimeView;
  }

  @Override
  @NonNull
  public WaitTimeBar getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the WaitTimeBar and not the parent;
    // passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.waiting_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingTimeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming the missing view, and the rest of the lookups
    // are skipped.
    missingId: {
      id = R.id.wait_time_stop;
      Button waitTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeStop == null) {
        break missingId;
      }

      id = R.id.wait_time_text;
      TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // The bar is the root itself, so it is taken by casting rather than by an id lookup; a root
      // that is not a WaitTimeBar throws ClassCastException here.
      WaitTimeBar waitTimeView = (WaitTimeBar) rootView;

      return new WaitingTimeViewBinding((WaitTimeBar) rootView, waitTimeStop, waitTimeText,
          waitTimeView);
    }
    // The id is turned into its resource name, for example package:id/wait_time_text, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
