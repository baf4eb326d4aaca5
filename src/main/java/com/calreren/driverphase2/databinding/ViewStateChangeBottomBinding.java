/*
 * Binds the view_state_change_bottom layout, a FrameLayout root holding two
 * StateChangeRippleButtonView descendants with the ids action_button and cancel_button. Either
 * inflate variant builds the hierarchy and passes its root to bind. bind resolves the two ids in
 * that order and either constructs the binding or throws a NullPointerException naming the first
 * id not found.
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
import com.calreren.driverphase2.ui.views.statechange.StateChangeRippleButtonView;

public final class ViewStateChangeBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateChangeRippleButtonView actionButton;

  @NonNull
  public final StateChangeRippleButtonView cancelButton;

  public ViewStateChangeBottomBinding(@NonNull FrameLayout rootView,
      @NonNull StateChangeRippleButtonView actionButton,
      @NonNull StateChangeRippleButtonView cancelButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateChangeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateChangeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root itself is returned; parent only supplies its
    // layout params. The root is added to parent below only when attachToParent is true, and a
    // null parent there would throw.
    View root = inflater.inflate(R.layout.view_state_change_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateChangeBottomBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // action_button is checked first, so if both buttons are absent the error names
      // action_button.
      id = R.id.action_button;
      StateChangeRippleButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      StateChangeRippleButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ViewStateChangeBottomBinding((FrameLayout) rootView, actionButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
