/*
 * Wraps an inflated ripple-button layout whose root FrameLayout holds a caption text view, a
 * symbol image and a tint image, and exposes each as a final field. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves every child before it builds the object, so a
 * returned binding has all fields set, and a missing child raises an exception instead.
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

public final class ViewCommonActionRippleButtonViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root itself, so it and rootView refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout buttonHolder;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final ImageView tintView;

  public ViewCommonActionRippleButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buttonHolder, @NonNull TextView caption, @NonNull ImageView symbol,
      @NonNull ImageView tintView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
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
  public static ViewCommonActionRippleButtonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no layout parameters from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonActionRippleButtonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attachment is
    // always false here; the addView below is the only attach step, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_common_action_ripple_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonActionRippleButtonViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when all children exist.
      FrameLayout buttonHolder = (FrameLayout) rootView;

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

      return new ViewCommonActionRippleButtonViewBinding((FrameLayout) rootView, buttonHolder,
          caption, symbol, tintView);
    }
    // id still holds the identifier of the lookup that failed; for example, if tint_view is
    // absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
