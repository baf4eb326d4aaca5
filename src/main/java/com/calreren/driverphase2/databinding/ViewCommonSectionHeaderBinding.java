/*
 * Binds the section header layout: a FrameLayout root with caption and text views, symbol and tint
 * images, and an AnimatedPlusView. The inflate overloads create the views and call bind. bind
 * finds the five children in the order caption, plus, symbol, text, tint_view and returns a
 * binding only when all of them are present, so its fields are never null. The first missing child
 * stops the search and is reported by resource name in a NullPointerException.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.AnimatedPlusView;

public final class ViewCommonSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView caption;

  /**
   * This field is typed as the custom AnimatedPlusView, so the lookup casts to it, and a view of
   * another class with this id fails with ClassCastException.
   */
  @NonNull
  public final AnimatedPlusView plus;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView tintView;

  public ViewCommonSectionHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView caption,
      @NonNull AnimatedPlusView plus, @NonNull ImageView symbol, @NonNull TextView text,
      @NonNull ImageView tintView) {
    this.rootView = rootView;
    this.caption = caption;
    this.plus = plus;
    this.symbol = symbol;
    this.text = text;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.view_common_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // There are five checks, so a root that lacks both plus and text reports plus, because plus is
    // checked second.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.plus;
      AnimatedPlusView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.symbol;
      ImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tint_view;
      ImageView tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children have been found.
      return new ViewCommonSectionHeaderBinding((FrameLayout) rootView, caption, plus, symbol, text,
          tintView);
    }
    // id names the failed lookup here, because the break happened right after it was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
