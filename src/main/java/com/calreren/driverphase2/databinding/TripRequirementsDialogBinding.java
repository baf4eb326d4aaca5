/*
 * Binds the children of the trip_requirements_dialog layout to typed fields: inflate builds the
 * tree, bind finds the six required children below the root, and the constructor stores them with
 * the root cast to RelativeLayout. A missing child stops bind at the first absent id, in
 * alphabetical order, and raises a NullPointerException naming it.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.TripRequirementsContentView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;

public final class TripRequirementsDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PassiveActionRippleButtonView closeDialogButton;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBackgroundHolder;

  @NonNull
  public final FrameLayout titleHolder;

  /**
   * Found by id like the other fields; this binding does not bind the children inside this custom
   * view.
   */
  @NonNull
  public final TripRequirementsContentView tripRequirement;

  public TripRequirementsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PassiveActionRippleButtonView closeDialogButton,
      @NonNull LinearLayout contentHolder, @NonNull TextView title,
      @NonNull RelativeLayout titleBackgroundHolder, @NonNull FrameLayout titleHolder,
      @NonNull TripRequirementsContentView tripRequirement) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.contentHolder = contentHolder;
    this.title = title;
    this.titleBackgroundHolder = titleBackgroundHolder;
    this.titleHolder = titleHolder;
    this.tripRequirement = tripRequirement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripRequirementsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored and the caller sets LayoutParams
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripRequirementsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added below, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.trip_requirements_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripRequirementsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call.
    missingId: {
      id = R.id.close_dialog_button;
      // The generic lookup casts on assignment, so a view with this id but the wrong class throws
      // ClassCastException here.
      PassiveActionRippleButtonView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background_holder;
      RelativeLayout titleBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundHolder == null) {
        break missingId;
      }

      id = R.id.title_holder;
      FrameLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      id = R.id.trip_requirement;
      TripRequirementsContentView tripRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tripRequirement == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type fails only after all six children were
      // found.
      return new TripRequirementsDialogBinding((RelativeLayout) rootView, closeDialogButton,
          contentHolder, title, titleBackgroundHolder, titleHolder, tripRequirement);
    }
    // For example, a dialog layout without a title view throws "Missing required view with ID:
    // com.calreren.driverphase2:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and passes to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
