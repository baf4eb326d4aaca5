/*
 * Binds the item_view_image_with_text layout, two TextViews and three ImageViews under a
 * RelativeLayout root, to final fields. inflate turns the layout resource into views and delegates
 * to bind. bind looks up the five children in a fixed order and either builds the binding or
 * throws.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ItemViewImageWithTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView nextIndicatorView;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView tintView;

  public ItemViewImageWithTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView caption,
      @NonNull ImageView nextIndicatorView, @NonNull ImageView symbol, @NonNull TextView text,
      @NonNull ImageView tintView) {
    this.rootView = rootView;
    this.caption = caption;
    this.nextIndicatorView = nextIndicatorView;
    this.symbol = symbol;
    this.text = text;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, not by the inflater, so bind always receives the
    // layout root and not the parent; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_view_image_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewImageWithTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run caption, next_indicator_view, symbol, text, tint_view, and each sets id first:
    // if symbol and text were both missing, id would still hold the symbol id when the block is
    // left, so the message would name symbol.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.next_indicator_view;
      ImageView nextIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (nextIndicatorView == null) {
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

      // Reached only when all five lookups succeeded; the cast requires the root view to be a
      // RelativeLayout.
      return new ItemViewImageWithTextBinding((RelativeLayout) rootView, caption, nextIndicatorView,
          symbol, text, tintView);
    }
    // getResourceName turns the numeric id kept from the failed step into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
