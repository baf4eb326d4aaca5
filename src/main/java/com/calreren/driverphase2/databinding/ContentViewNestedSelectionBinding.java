/*
 * Gives typed access to the views of the nested-selection content layout: a title area, a
 * LinearLayout and a bottom PassiveActionRippleButtonView under a RelativeLayout root. inflate
 * builds the hierarchy from R.layout.content_view_nested_selection and passes it to bind. bind
 * looks up five children in order and constructs the binding only if each one exists. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;

public final class ContentViewNestedSelectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PassiveActionRippleButtonView bottomButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBackgroundHolder;

  @NonNull
  public final FrameLayout titleHolder;

  /**
   * Stores the references as given; presence checks happen only in bind.
   */
  public ContentViewNestedSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull PassiveActionRippleButtonView bottomButton, @NonNull LinearLayout linearLayout,
      @NonNull TextView title, @NonNull RelativeLayout titleBackgroundHolder,
      @NonNull FrameLayout titleHolder) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.linearLayout = linearLayout;
    this.title = title;
    this.titleBackgroundHolder = titleBackgroundHolder;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewNestedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewNestedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent; the
    // parent only shapes the root's layout parameters, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.content_view_nested_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewNestedSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each break leaves this block with id naming the failed lookup, which skips the return and
    // reaches the throw.
    missingId: {
      id = R.id.bottom_button;
      // The generic lookup casts its result to PassiveActionRippleButtonView, so a view of another
      // class under this id throws ClassCastException.
      PassiveActionRippleButtonView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background_holder;
      RelativeLayout titleBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundHolder == null) {
        break missingId;
      }

      id = R.id.title_holder;
      FrameLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, and the cast requires the root view to be a
      // RelativeLayout.
      return new ContentViewNestedSelectionBinding((RelativeLayout) rootView, bottomButton,
          linearLayout, title, titleBackgroundHolder, titleHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if title_holder were missing, the first four lookups succeed, the fifth breaks
    // out, and the message names title_holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
