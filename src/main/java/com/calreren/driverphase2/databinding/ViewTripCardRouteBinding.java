/*
 * Binds the view_trip_card_route layout: a RelativeLayout root with a TextView (address), an
 * ImageView (meet_options_view) and a RouteTagView (route_tag_view). Either inflate variant builds
 * the hierarchy and hands its root to bind. bind looks the three ids up in order and constructs
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.route.RouteTagView;

public final class ViewTripCardRouteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView meetOptionsView;

  @NonNull
  public final RouteTagView routeTagView;

  public ViewTripCardRouteBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageView meetOptionsView, @NonNull RouteTagView routeTagView) {
    this.rootView = rootView;
    this.address = address;
    this.meetOptionsView = meetOptionsView;
    this.routeTagView = routeTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripCardRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripCardRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and can be bound directly. The parent,
    // if any, only shapes the root's layout params until it is added below.
    View root = inflater.inflate(R.layout.view_trip_card_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripCardRouteBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The search covers rootView's descendants but not rootView itself. If both address and
      // route_tag_view are missing, only address is reported, since it is checked first.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.meet_options_view;
      ImageView meetOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (meetOptionsView == null) {
        break missingId;
      }

      id = R.id.route_tag_view;
      RouteTagView routeTagView = ViewBindings.findChildViewById(rootView, id);
      if (routeTagView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewTripCardRouteBinding((RelativeLayout) rootView, address, meetOptionsView,
          routeTagView);
    }
    // getResourceName converts the failed id into a package:type/entry name for the message, or
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
