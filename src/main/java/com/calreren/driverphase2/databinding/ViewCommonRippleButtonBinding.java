/*
 * Binds the ripple button layout: a FrameLayout root holding a caption text view and two image
 * views, symbol and tintView. inflate builds the views and passes the root to bind. bind checks
 * caption, symbol and tint_view in that order before it creates the binding, and if any lookup
 * fails it throws a NullPointerException with the resource name of the first missing id.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewCommonRippleButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final ImageView tintView;

  public ViewCommonRippleButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView caption,
      @NonNull ImageView symbol, @NonNull ImageView tintView) {
    this.rootView = rootView;
    this.caption = caption;
    this.symbol = symbol;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonRippleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonRippleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; the check below adds it, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_common_ripple_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonRippleButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block ends in a break that leaves id set to the lookup that failed, while the
    // successful path returns from inside the block.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.symbol;
      ImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tint_view;
      ImageView tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The root is cast here, after all three lookups have succeeded.
      return new ViewCommonRippleButtonBinding((FrameLayout) rootView, caption, symbol, tintView);
    }
    // For example, if symbol is missing, id is R.id.symbol and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
