/*
 * Binds a layout holding one ImageView under a RelativeLayout root, failing in bind when
 * dark_logo_image_view is not found among the root's descendants.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewBrandingJobCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only child reference kept; any other views in the layout are reachable only through
   * rootView.
   */
  @NonNull
  public final ImageView darkLogoImageView;

  public ViewBrandingJobCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView darkLogoImageView) {
    this.rootView = rootView;
    this.darkLogoImageView = darkLogoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandingJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws, because the root is added to
   * parent by hand after inflating.
   */
  @NonNull
  public static ViewBrandingJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_branding_job_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single lookup needs no labelled block: the null check throws at once with the id's resource
   * name, and only after it passes is the root cast to RelativeLayout.
   */
  @NonNull
  public static ViewBrandingJobCardBinding bind(@NonNull View rootView) {
    int id = R.id.dark_logo_image_view;
    ImageView darkLogoImageView = ViewBindings.findChildViewById(rootView, id);
    if (darkLogoImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewBrandingJobCardBinding((RelativeLayout) rootView, darkLogoImageView);
  }
}
