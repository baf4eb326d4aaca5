/*
 * Binds the view_login_password_input layout to its RelativeLayout root plus five descendant
 * views, including one EditText, two FrameLayouts, a TextView and an ImageView. inflate builds the
 * layout and hands the root to bind. bind builds the binding only if every id resolves under that
 * root and throws with the first missing id's name otherwise.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewLoginPasswordInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView hintTextView;

  /**
   * The one editable view in the layout. Its id must resolve to an EditText, or bind fails with a
   * ClassCastException when assigning it.
   */
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final FrameLayout inputHolder;

  /**
   * passwordVisibilityHolder and passwordVisibilityIcon are looked up separately. Having one of
   * them without the other still makes bind throw.
   */
  @NonNull
  public final FrameLayout passwordVisibilityHolder;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  public ViewLoginPasswordInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintTextView, @NonNull EditText inputEditText,
      @NonNull FrameLayout inputHolder, @NonNull FrameLayout passwordVisibilityHolder,
      @NonNull ImageView passwordVisibilityIcon) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.inputEditText = inputEditText;
    this.inputHolder = inputHolder;
    this.passwordVisibilityHolder = passwordVisibilityHolder;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and parent only provides layout params. Attaching
    // is done below, and attachToParent true requires a non-null parent for that addView call.
    View root = inflater.inflate(R.layout.view_login_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a break id names the view that was not found. For
    // example, if input_holder is the only id absent, the message names input_holder, and the
    // three lookups after it are not attempted.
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

      id = R.id.password_visibility_holder;
      FrameLayout passwordVisibilityHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityHolder == null) {
        break missingId;
      }

      id = R.id.password_visibility_icon;
      ImageView passwordVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws instead of being
      // wrapped.
      return new ViewLoginPasswordInputBinding((RelativeLayout) rootView, hintTextView,
          inputEditText, inputHolder, passwordVisibilityHolder, passwordVisibilityIcon);
    }
    // getResourceName gives the package:type/entry form of the int id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
