/*
 * Binds the view_update_job_signature layout, whose RelativeLayout root also serves as
 * tripSignatureHolder. inflate builds the tree and passes the root to bind. bind finds five
 * required descendants in order, then reuses the root for the sixth field, so the constructor
 * receives the same object twice. Any absent ID aborts binding with a NullPointerException naming
 * that ID.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;

public final class ViewUpdateJobSignatureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PassiveActionRippleButtonView getSignatureButton;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final RelativeLayout jobSignatureHolder;

  @NonNull
  public final LinearLayout signatureHolder;

  /**
   * When built by bind, this is the same object as rootView, so changes made through one are
   * visible through the other.
   */
  @NonNull
  public final RelativeLayout tripSignatureHolder;

  public ViewUpdateJobSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull PassiveActionRippleButtonView getSignatureButton,
      @NonNull UpdateJobItemHeaderView header, @NonNull RelativeLayout jobSignatureHolder,
      @NonNull LinearLayout signatureHolder, @NonNull RelativeLayout tripSignatureHolder) {
    this.rootView = rootView;
    this.container = container;
    this.getSignatureButton = getSignatureButton;
    this.header = header;
    this.jobSignatureHolder = jobSignatureHolder;
    this.signatureHolder = signatureHolder;
    this.tripSignatureHolder = tripSignatureHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and with no parent LayoutParams; it must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root instead of the parent. The
    // manual addView then attaches it, and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_update_job_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.get_signature_button;
      // findChildViewById's generic result is assigned without a type check, so a view of another
      // class under this ID throws ClassCastException here.
      PassiveActionRippleButtonView getSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (getSignatureButton == null) {
        break missingId;
      }

      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.job_signature_holder;
      RelativeLayout jobSignatureHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobSignatureHolder == null) {
        break missingId;
      }

      id = R.id.signature_holder;
      LinearLayout signatureHolder = ViewBindings.findChildViewById(rootView, id);
      if (signatureHolder == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view itself is the trip signature holder, and
      // findChildViewById would not match the root anyway.
      RelativeLayout tripSignatureHolder = (RelativeLayout) rootView;

      return new ViewUpdateJobSignatureBinding((RelativeLayout) rootView, container,
          getSignatureButton, header, jobSignatureHolder, signatureHolder, tripSignatureHolder);
    }
    // For example "Missing required view with ID: com.calreren.driverphase2:id/signature_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
