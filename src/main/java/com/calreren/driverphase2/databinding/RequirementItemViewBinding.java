/*
 * Binds the requirement_item_view layout, whose root is a RelativeLayout, to three TextView
 * children. Either inflate overload builds the tree and calls bind, which finds item_title,
 * item_value and separator in that order and returns a binding only when all three exist,
 * otherwise throwing NullPointerException with the first missing ID's resource name.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class RequirementItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  /**
   * The separator is declared as a TextView, not a plain View, so a view of another class under
   * this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView separator;

  public RequirementItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTitle, @NonNull TextView itemValue, @NonNull TextView separator) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequirementItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequirementItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach; addView below attaches
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.requirement_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequirementItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first null breaks out with id still set to that child's ID; with item_value absent, the
    // message names item_value and the separator lookup never runs.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new RequirementItemViewBinding((RelativeLayout) rootView, itemTitle, itemValue,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
