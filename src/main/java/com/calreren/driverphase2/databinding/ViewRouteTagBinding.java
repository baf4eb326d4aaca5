/*
 * Wraps the route tag layout, a FrameLayout with no bound children, so bind only verifies the root
 * and casts it; inflate creates the tree and optionally adds it to a parent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calreren.driverphase2.R;

public final class ViewRouteTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewRouteTagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only at this point; addView does the attach below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_route_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteTagBinding bind(@NonNull View rootView) {
    // Casting null would not fail and no child lookup touches rootView, so this check keeps a null
    // argument from yielding a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRouteTagBinding((FrameLayout) rootView);
  }
}
