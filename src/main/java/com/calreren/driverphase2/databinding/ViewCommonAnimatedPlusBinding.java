/*
 * Binds a FrameLayout layout that contains two plain views, a horizontal one and a vertical one,
 * to final fields. Both inflate methods route through bind, which looks the two children up by id
 * and throws if either is absent, so a returned binding never has a null field.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewCommonAnimatedPlusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View horizontalView;

  @NonNull
  public final View verticalView;

  public ViewCommonAnimatedPlusBinding(@NonNull FrameLayout rootView,
      @NonNull View horizontalView, @NonNull View verticalView) {
    this.rootView = rootView;
    this.horizontalView = horizontalView;
    this.verticalView = verticalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonAnimatedPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent container, so the caller must add the root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonAnimatedPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_animated_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonAnimatedPlusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed check jump straight to the error path, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.horizontal_view;
      View horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.vertical_view;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-FrameLayout root with both
      // children present fails here with ClassCastException.
      return new ViewCommonAnimatedPlusBinding((FrameLayout) rootView, horizontalView, verticalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
