/*
 * Binds the view_payment_method_item layout to its RelativeLayout root and eight descendant views.
 * The views form two parallel groups, default_state and selected_state. Each group has a
 * RelativeLayout holder, an ImageView arrow, and a primary and a secondary TextView. inflate
 * creates the layout and passes the root to bind. bind builds the binding only when all eight ids
 * resolve. If one does not, bind throws with the name of the first missing view.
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

public final class ViewPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The fields mirror each other by prefix. Each default_state view has a selected_state view of
   * the same type, and bind requires both groups to be fully present.
   */
  @NonNull
  public final ImageView defaultStateArrow;

  @NonNull
  public final RelativeLayout defaultStateHolder;

  @NonNull
  public final TextView defaultStatePrimaryText;

  @NonNull
  public final TextView defaultStateSecondaryText;

  @NonNull
  public final ImageView selectedStateArrow;

  @NonNull
  public final RelativeLayout selectedStateHolder;

  @NonNull
  public final TextView selectedStatePrimaryText;

  @NonNull
  public final TextView selectedStateSecondaryText;

  /**
   * Takes the eight views in the order bind passes them, with the default group first. Several
   * parameters share a type, so swapping two of them still compiles but binds the wrong view.
   */
  public ViewPaymentMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView defaultStateArrow, @NonNull RelativeLayout defaultStateHolder,
      @NonNull TextView defaultStatePrimaryText, @NonNull TextView defaultStateSecondaryText,
      @NonNull ImageView selectedStateArrow, @NonNull RelativeLayout selectedStateHolder,
      @NonNull TextView selectedStatePrimaryText, @NonNull TextView selectedStateSecondaryText) {
    this.rootView = rootView;
    this.defaultStateArrow = defaultStateArrow;
    this.defaultStateHolder = defaultStateHolder;
    this.defaultStatePrimaryText = defaultStatePrimaryText;
    this.defaultStateSecondaryText = defaultStateSecondaryText;
    this.selectedStateArrow = selectedStateArrow;
    this.selectedStateHolder = selectedStateHolder;
    this.selectedStatePrimaryText = selectedStatePrimaryText;
    this.selectedStateSecondaryText = selectedStateSecondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. parent only provides layout params, and attaching is done
    // by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order with id updated first. After a break, id names the
    // first missing view, so if selected_state_holder and default_state_arrow are both absent,
    // default_state_arrow is reported.
    missingId: {
      id = R.id.default_state_arrow;
      ImageView defaultStateArrow = ViewBindings.findChildViewById(rootView, id);
      if (defaultStateArrow == null) {
        break missingId;
      }

      id = R.id.default_state_holder;
      RelativeLayout defaultStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (defaultStateHolder == null) {
        break missingId;
      }

      id = R.id.default_state_primary_text;
      TextView defaultStatePrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (defaultStatePrimaryText == null) {
        break missingId;
      }

      id = R.id.default_state_secondary_text;
      TextView defaultStateSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (defaultStateSecondaryText == null) {
        break missingId;
      }

      id = R.id.selected_state_arrow;
      ImageView selectedStateArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateArrow == null) {
        break missingId;
      }

      id = R.id.selected_state_holder;
      RelativeLayout selectedStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateHolder == null) {
        break missingId;
      }

      id = R.id.selected_state_primary_text;
      TextView selectedStatePrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStatePrimaryText == null) {
        break missingId;
      }

      id = R.id.selected_state_secondary_text;
      TextView selectedStateSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateSecondaryText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast to RelativeLayout here, and
      // a root of another type throws.
      return new ViewPaymentMethodItemBinding((RelativeLayout) rootView, defaultStateArrow,
          defaultStateHolder, defaultStatePrimaryText, defaultStateSecondaryText, selectedStateArrow,
          selectedStateHolder, selectedStatePrimaryText, selectedStateSecondaryText);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
