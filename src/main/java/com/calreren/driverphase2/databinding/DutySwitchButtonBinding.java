/*
 * Turns the duty_switch_button layout into typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds each required child by id and
 * constructs the binding, and code that already holds an inflated view can call bind on its own.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class DutySwitchButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dashboardHeaderDutyText;

  @NonNull
  public final Switch dashboardHeaderSwitch;

  @NonNull
  public final FrameLayout switchHolder;

  public DutySwitchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dashboardHeaderDutyText, @NonNull Switch dashboardHeaderSwitch,
      @NonNull FrameLayout switchHolder) {
    this.rootView = rootView;
    this.dashboardHeaderDutyText = dashboardHeaderDutyText;
    this.dashboardHeaderSwitch = dashboardHeaderSwitch;
    this.switchHolder = switchHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DutySwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DutySwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params for the root, and the
    // returned view is the layout root rather than the parent; attaching happens in the addView
    // branch, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.duty_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DutySwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the first view that
    // was not found; only when all three are found does the return inside the block skip the
    // throw.
    missingId: {
      id = R.id.dashboard_header_duty_text;
      TextView dashboardHeaderDutyText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderDutyText == null) {
        break missingId;
      }

      id = R.id.dashboard_header_switch;
      Switch dashboardHeaderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderSwitch == null) {
        break missingId;
      }

      id = R.id.switch_holder;
      FrameLayout switchHolder = ViewBindings.findChildViewById(rootView, id);
      if (switchHolder == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new DutySwitchButtonBinding((RelativeLayout) rootView, dashboardHeaderDutyText,
          dashboardHeaderSwitch, switchHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
