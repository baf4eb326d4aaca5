/*
 * Binds the stop_job_details_item_view layout to an object with its LinearLayout root and five
 * child views, including a count text beside the icon and info views. inflate builds the tree and
 * passes its root to bind. bind resolves each child by id in a fixed order and throws at the first
 * one it cannot find. Callers can also bind a tree that was inflated elsewhere.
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

public final class StopJobDetailsItemViewBinding implements ViewBinding {
  /**
   * The root handed back by getRoot; bind searches beneath it for each child field.
   */
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView infoTextView;

  public StopJobDetailsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView count, @NonNull FrameLayout iconHolder,
      @NonNull ImageView imageIcon, @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.count = count;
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
  public static StopJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized from a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopJobDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; this keeps the return value as the item root and leaves
    // any attach to the check that follows.
    View root = inflater.inflate(R.layout.stop_job_details_item_view, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopJobDetailsItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Order of lookups decides which view a failure reports. For example, when count is absent,
    // bottom_line is found, id stays R.id.count after the break, and icon_holder, image_icon and
    // info_text_view are never searched.
    missingId: {
      id = R.id.bottom_line;
      // ViewBindings.findChildViewById searches the root's descendants, not the root view itself.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      // Reached only when all five lookups returned a view; a root that is not a LinearLayout
      // throws ClassCastException.
      return new StopJobDetailsItemViewBinding((LinearLayout) rootView, bottomLine, count,
          iconHolder, imageIcon, infoTextView);
    }
    // The resource name in package:type/entry form makes the exception point at the exact id that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
