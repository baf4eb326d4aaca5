/*
 * Binds the route address layout: a RelativeLayout root with primary and secondary TextViews and a
 * RouteTagView. inflate builds the tree and calls bind, which resolves the three children by ID
 * and throws naming the first it cannot find, so a returned binding has all fields set.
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
import com.calreren.driverphase2.ui.views.route.RouteTagView;

public final class ViewRouteAddressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final RouteTagView routeTagView;

  @NonNull
  public final TextView secondaryTextView;

  public ViewRouteAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView primaryTextView, @NonNull RouteTagView routeTagView,
      @NonNull TextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.routeTagView = routeTagView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but stays detached until the explicit addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_route_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text_view;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.route_tag_view;
      // findChildViewById is generic, so RouteTagView is the type the assignment casts to; a view
      // of another type under this ID throws ClassCastException here.
      RouteTagView routeTagView = ViewBindings.findChildViewById(rootView, id);
      if (routeTagView == null) {
        break missingId;
      }

      id = R.id.secondary_text_view;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      return new ViewRouteAddressBinding((RelativeLayout) rootView, primaryTextView, routeTagView,
          secondaryTextView);
    }
    // Reached only through a break, so id holds the first missing ID and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
