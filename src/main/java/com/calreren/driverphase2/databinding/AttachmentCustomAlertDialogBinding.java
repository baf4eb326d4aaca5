/*
 * Binds the attachment picker dialog layout: a LinearLayout root with two RelativeLayout holders
 * (gallery and take-picture) and two ImageViews (camera and phone). inflate builds
 * attachment_custom_alert_dialog and passes its root to bind. bind resolves the four ids in order
 * and returns a filled binding or throws naming the first absent one.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class AttachmentCustomAlertDialogBinding implements ViewBinding {
  /**
   * This is the dialog's content root. bind casts to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fromCameraImageView;

  @NonNull
  public final RelativeLayout fromGalleryHolder;

  @NonNull
  public final ImageView fromPhoneImageView;

  @NonNull
  public final RelativeLayout takePictureHolder;

  public AttachmentCustomAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fromCameraImageView, @NonNull RelativeLayout fromGalleryHolder,
      @NonNull ImageView fromPhoneImageView, @NonNull RelativeLayout takePictureHolder) {
    this.rootView = rootView;
    this.fromCameraImageView = fromCameraImageView;
    this.fromGalleryHolder = fromGalleryHolder;
    this.fromPhoneImageView = fromPhoneImageView;
    this.takePictureHolder = takePictureHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the dialog layout's root for bind; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.attachment_custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentCustomAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported after the block.
    int id;
    missingId: {
      // Order decides what is reported: if from_camera_image_view and take_picture_holder are both
      // missing, from_camera_image_view is named because it is checked first.
      id = R.id.from_camera_image_view;
      ImageView fromCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromCameraImageView == null) {
        break missingId;
      }

      id = R.id.from_gallery_holder;
      RelativeLayout fromGalleryHolder = ViewBindings.findChildViewById(rootView, id);
      if (fromGalleryHolder == null) {
        break missingId;
      }

      id = R.id.from_phone_image_view;
      ImageView fromPhoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromPhoneImageView == null) {
        break missingId;
      }

      id = R.id.take_picture_holder;
      RelativeLayout takePictureHolder = ViewBindings.findChildViewById(rootView, id);
      if (takePictureHolder == null) {
        break missingId;
      }

      // Reached only after all four lookups return views, so no argument is null.
      return new AttachmentCustomAlertDialogBinding((LinearLayout) rootView, fromCameraImageView,
          fromGalleryHolder, fromPhoneImageView, takePictureHolder);
    }
    // For example, a missing from_phone_image_view is reported as
    // "com.calreren.driverphase2:id/from_phone_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
