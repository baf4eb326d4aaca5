/*
 * Holds typed references to the section header, the navigate holder and image, and the route view
 * of the job_details_routing_view layout, all under a LinearLayout root. inflate creates the
 * layout and calls bind, which finds the four children by ID in order and passes them to the
 * constructor. The first child not found ends binding with a NullPointerException naming that ID.
 * Each field is final and set once.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.jobdetails.JobDetailsSectionHeader;
import com.calreren.driverphase2.ui.views.route.RouteView;

public final class JobDetailsRoutingViewBinding implements ViewBinding {
  @NonNull
  public final JobDetailsSectionHeader header;

  @NonNull
  public final RelativeLayout navigateHolder;

  @NonNull
  public final ImageView navigateImage;

  @NonNull
  public final RouteView routeView;

  /**
   * The same object bind received, cast to LinearLayout. getRoot returns it.
   */
  public final LinearLayout rootView;

  public JobDetailsRoutingViewBinding(@NonNull LinearLayout rootView,
      @NonNull JobDetailsSectionHeader header, @NonNull RelativeLayout navigateHolder,
      @NonNull ImageView navigateImage, @NonNull RouteView routeView) {
    this.rootView = rootView;
    this.header = header;
    this.navigateHolder = navigateHolder;
    this.navigateImage = navigateImage;
    this.routeView = routeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static JobDetailsRoutingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsRoutingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. Attachment happens below, so bind always receives
    // the layout's own root rather than parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.job_details_routing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsRoutingViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Order matters only for reporting: with navigate_image and route_view both missing,
    // navigate_image is named.
    missingId: {
      id = R.id.header;
      JobDetailsSectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.navigate_holder;
      RelativeLayout navigateHolder = ViewBindings.findChildViewById(rootView, id);
      if (navigateHolder == null) {
        break missingId;
      }

      id = R.id.navigate_image;
      ImageView navigateImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateImage == null) {
        break missingId;
      }

      id = R.id.route_view;
      RouteView routeView = ViewBindings.findChildViewById(rootView, id);
      if (routeView == null) {
        break missingId;
      }

      return new JobDetailsRoutingViewBinding((LinearLayout) rootView, header, navigateHolder,
          navigateImage, routeView);
    }
    // For example, a missing route_view is reported as "com.calreren.driverphase2:id/route_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
