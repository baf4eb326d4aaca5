/*
 * Binds the add-attachment layout. inflate creates the view tree, and bind looks up the preview
 * image, the filename holder and input, the navigation view, and the upload button with its
 * holder, then keeps them in final fields. bind checks the ids in a fixed order and stops at the
 * first one it cannot find, throwing with that view's resource name. A binding is therefore only
 * built when all six views exist.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;

public final class ActivityAddAttachmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView filePreview;

  @NonNull
  public final FrameLayout filenameHolder;

  @NonNull
  public final EditText filenameInput;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final PassiveActionRippleButtonView uploadBtn;

  @NonNull
  public final FrameLayout uploadBtnHolder;

  /**
   * Only stores the views; every lookup happens in bind.
   */
  public ActivityAddAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filePreview, @NonNull FrameLayout filenameHolder,
      @NonNull EditText filenameInput, @NonNull NavigationView navigationView,
      @NonNull PassiveActionRippleButtonView uploadBtn, @NonNull FrameLayout uploadBtnHolder) {
    this.rootView = rootView;
    this.filePreview = filePreview;
    this.filenameHolder = filenameHolder;
    this.filenameInput = filenameInput;
    this.navigationView = navigationView;
    this.uploadBtn = uploadBtn;
    this.uploadBtnHolder = uploadBtnHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens once below. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the return with id still holding the id that failed, and the
    // code after the block turns that id into the error.
    missingId: {
      id = R.id.file_preview;
      // A null result means no view with this id was found, which ends the block.
      ImageView filePreview = ViewBindings.findChildViewById(rootView, id);
      if (filePreview == null) {
        break missingId;
      }

      id = R.id.filename_holder;
      FrameLayout filenameHolder = ViewBindings.findChildViewById(rootView, id);
      if (filenameHolder == null) {
        break missingId;
      }

      id = R.id.filename_input;
      EditText filenameInput = ViewBindings.findChildViewById(rootView, id);
      if (filenameInput == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      PassiveActionRippleButtonView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_btn_holder;
      FrameLayout uploadBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityAddAttachmentBinding((LinearLayout) rootView, filePreview, filenameHolder,
          filenameInput, navigationView, uploadBtn, uploadBtnHolder);
    }
    // getResourceName gives the full name of the missing id. For example, if the first lookup
    // fails, the name holds the package, the type id and the entry file_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
