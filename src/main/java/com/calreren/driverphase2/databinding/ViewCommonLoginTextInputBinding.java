/*
 * Binds the login text input layout: a RelativeLayout root with a hint text view, an editable text
 * field and a FrameLayout. Both inflate overloads create the view tree and pass it to bind, which
 * resolves the three children by id and returns a binding only when all of them exist. A missing
 * child ends in a NullPointerException that names it, and a root of another type ends in a
 * ClassCastException once the children have been found.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewCommonLoginTextInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final FrameLayout inputHolder;

  public ViewCommonLoginTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintTextView, @NonNull EditText inputEditText,
      @NonNull FrameLayout inputHolder) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.inputEditText = inputEditText;
    this.inputHolder = inputHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonLoginTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonLoginTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachment is requested, it happens through addView
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_common_login_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonLoginTextInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Example: if input_edit_text is missing, the second check breaks out with id equal to that
    // identifier, and input_holder is never looked up.
    missingId: {
      id = R.id.hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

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

      return new ViewCommonLoginTextInputBinding((RelativeLayout) rootView, hintTextView,
          inputEditText, inputHolder);
    }
    // Converts the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
