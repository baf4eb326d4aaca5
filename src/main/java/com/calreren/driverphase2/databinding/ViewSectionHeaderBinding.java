/*
 * Binds the section header layout: a RelativeLayout root with two ImageViews, headerImage and
 * headerExpandImage. inflate builds the tree and hands it to bind, which resolves both images by
 * ID and throws naming the first one absent, so a returned binding always holds both.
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

public final class ViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView headerExpandImage;

  @NonNull
  public final ImageView headerImage;

  public ViewSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerExpandImage, @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.headerExpandImage = headerExpandImage;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params without attaching it; the
    // attach is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // header_expand_image is checked before header_image, so if both are absent the error names
    // header_expand_image; id keeps whichever lookup failed for the message below.
    missingId: {
      id = R.id.header_expand_image;
      ImageView headerExpandImage = ViewBindings.findChildViewById(rootView, id);
      if (headerExpandImage == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewSectionHeaderBinding((RelativeLayout) rootView, headerExpandImage,
          headerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
