/*
 * Binds the simple_job_details_item_view layout to an object holding its LinearLayout root and
 * four child views: a bottom line, an icon holder, an image icon and an info text. inflate creates
 * the tree and passes its root to bind. bind looks up each child under that root and stops with an
 * exception at the first one that is absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class SimpleJobDetailsItemViewBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; the four child fields are found under it.
   */
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView infoTextView;

  public SimpleJobDetailsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull FrameLayout iconHolder, @NonNull ImageView imageIcon,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.iconHolder = iconHolder;
    this.imageIcon = imageIcon;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is always the item root,
    // even when the caller asks for it to be added to a parent.
    View root = inflater.inflate(R.layout.simple_job_details_item_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleJobDetailsItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still naming that
    // view. If image_icon is missing, the message names it and info_text_view is not searched.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // Succeeds only when all four children were found; the root must be a LinearLayout or the
      // cast fails.
      return new SimpleJobDetailsItemViewBinding((LinearLayout) rootView, bottomLine, iconHolder,
          imageIcon, infoTextView);
    }
    // Turns the failed integer id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
