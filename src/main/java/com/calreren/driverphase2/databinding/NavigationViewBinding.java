/*
 * Binds the navigation_view layout, whose root is a RelativeLayout, to typed fields for four child
 * views used as a header with a back arrow, title and profile area. Either inflate overload builds
 * the tree and passes the root to bind, which finds the children in a fixed order and builds the
 * binding only when all four exist. Callers reach the top view through getRoot.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final FrameLayout backArrowHolder;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final RelativeLayout profileHeader;

  public NavigationViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull FrameLayout backArrowHolder, @NonNull TextView navigationTitle,
      @NonNull RelativeLayout profileHeader) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowHolder = backArrowHolder;
    this.navigationTitle = navigationTitle;
    this.profileHeader = profileHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting it size the root with
    // parent's layout parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id left at that child's ID, so only the first
    // missing view in lookup order is reported; for example, with back_arrow present and
    // back_arrow_holder absent, the message names back_arrow_holder even if navigation_title and
    // profile_header are also absent.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_holder;
      FrameLayout backArrowHolder = ViewBindings.findChildViewById(rootView, id);
      if (backArrowHolder == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.profile_header;
      RelativeLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind only
      // accepts a root of that class.
      return new NavigationViewBinding((RelativeLayout) rootView, backArrow, backArrowHolder,
          navigationTitle, profileHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
