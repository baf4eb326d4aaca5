/*
 * Builds or wraps the payment text input layout and exposes its RelativeLayout root, the EditText
 * and its FrameLayout holder as final fields. Both inflate overloads end in bind, which resolves
 * each child by ID and throws if one is absent, so a returned binding has every field set.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewPaymentTextInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final FrameLayout inputHolder;

  public ViewPaymentTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull FrameLayout inputHolder) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputHolder = inputHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached here; attaching happens only
    // through the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentTextInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the first missing ID;
    // e.g. if the EditText is found but the holder is not, the message names input_holder.
    missingId: {
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_holder;
      FrameLayout inputHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputHolder == null) {
        break missingId;
      }

      return new ViewPaymentTextInputBinding((RelativeLayout) rootView, inputEditText, inputHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
