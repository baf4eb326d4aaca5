/*
 * Binds the schedule layout to typed references for a navigation view, a request button and two
 * `TimeOffCardView` instances. `inflate` builds `R.layout.activity_schedule` and hands its root to
 * `bind`. `bind` looks up the four IDs in order, then either constructs the binding with the root
 * cast to `RelativeLayout` or throws a `NullPointerException` naming the first ID not found.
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
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.TimeOffCardView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RippleButtonView requestTimeOffButton;

  /**
   * Same class as `tomorrowTimeOff`. The two are told apart only by the IDs `today_time_off` and
   * `tomorrow_time_off`, so swapping those IDs in the layout would swap the fields without any
   * error.
   */
  @NonNull
  public final TimeOffCardView todayTimeOff;

  @NonNull
  public final TimeOffCardView tomorrowTimeOff;

  public ActivityScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationView navigationView, @NonNull RippleButtonView requestTimeOffButton,
      @NonNull TimeOffCardView todayTimeOff, @NonNull TimeOffCardView tomorrowTimeOff) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.requestTimeOffButton = requestTimeOffButton;
    this.todayTimeOff = todayTimeOff;
    this.tomorrowTimeOff = tomorrowTimeOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, or `addView` throws. Inflating with
   * false and adding afterwards keeps the returned view the layout's own root.
   */
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a `break` leaves the ID of the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.request_time_off_button;
      RippleButtonView requestTimeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeOffButton == null) {
        break missingId;
      }

      id = R.id.today_time_off;
      TimeOffCardView todayTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeOff == null) {
        break missingId;
      }

      id = R.id.tomorrow_time_off;
      TimeOffCardView tomorrowTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowTimeOff == null) {
        break missingId;
      }

      // Casts only after all four lookups succeed, so a root that is not a `RelativeLayout` fails
      // here with `ClassCastException`.
      return new ActivityScheduleBinding((RelativeLayout) rootView, navigationView,
          requestTimeOffButton, todayTimeOff, tomorrowTimeOff);
    }
    // For example, a miss on `R.id.today_time_off` yields a name ending in `id/today_time_off`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
