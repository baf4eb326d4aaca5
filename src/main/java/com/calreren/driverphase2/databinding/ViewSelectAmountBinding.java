/*
 * Holds typed references to the views of the view_select_amount layout: a LinearLayout root and
 * fifteen required descendants, each found by id. Both inflate variants inflate the layout and
 * pass its root to bind. bind looks up each id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Only when every view is found does bind
 * pass them all to the constructor. The instance keeps no other state; every field is final and
 * set once.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.payment.RateDetailsView;

public final class ViewSelectAmountBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, cast to LinearLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardHolder;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final EditText otherAmountEditText;

  @NonNull
  public final RelativeLayout otherAmountHolder;

  @NonNull
  public final RadioButton otherAmountRadioButton;

  @NonNull
  public final RateDetailsView rateDetails;

  @NonNull
  public final FrameLayout rateIconHolder;

  @NonNull
  public final ImageView rateInfoImage;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tipValue;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAmountValue;

  @NonNull
  public final RadioButton totalTripRadioButton;

  @NonNull
  public final TextView totalTripValue;

  @NonNull
  public final TextView twentyPercentageTip;

  /**
   * Only stores the references and runs no lookups or null checks, so nothing here ties the views
   * to rootView; bind is the path that guarantees they come from one hierarchy.
   */
  public ViewSelectAmountBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cardHolder,
      @NonNull TextView cardName, @NonNull EditText otherAmountEditText,
      @NonNull RelativeLayout otherAmountHolder, @NonNull RadioButton otherAmountRadioButton,
      @NonNull RateDetailsView rateDetails, @NonNull FrameLayout rateIconHolder,
      @NonNull ImageView rateInfoImage, @NonNull View separator, @NonNull TextView tipValue,
      @NonNull TextView total, @NonNull TextView totalAmountValue,
      @NonNull RadioButton totalTripRadioButton, @NonNull TextView totalTripValue,
      @NonNull TextView twentyPercentageTip) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.cardName = cardName;
    this.otherAmountEditText = otherAmountEditText;
    this.otherAmountHolder = otherAmountHolder;
    this.otherAmountRadioButton = otherAmountRadioButton;
    this.rateDetails = rateDetails;
    this.rateIconHolder = rateIconHolder;
    this.rateInfoImage = rateInfoImage;
    this.separator = separator;
    this.tipValue = tipValue;
    this.total = total;
    this.totalAmountValue = totalAmountValue;
    this.totalTripRadioButton = totalTripRadioButton;
    this.totalTripValue = totalTripValue;
    this.twentyPercentageTip = twentyPercentageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached,
    // so the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent is still used to turn the root's layout_ attributes into layout params.
    View root = inflater.inflate(R.layout.view_select_amount, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectAmountBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call, leaving id
    // set to the id that failed.
    missingId: {
      // Lookups run in this order, so if several views are missing only the first is reported:
      // with card_name and total both absent, the message names card_name. findChildViewById
      // searches the descendants of rootView but skips rootView itself.
      id = R.id.card_holder;
      RelativeLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.other_amount_edit_text;
      EditText otherAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountEditText == null) {
        break missingId;
      }

      id = R.id.other_amount_holder;
      RelativeLayout otherAmountHolder = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountHolder == null) {
        break missingId;
      }

      id = R.id.other_amount_radio_button;
      RadioButton otherAmountRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountRadioButton == null) {
        break missingId;
      }

      id = R.id.rate_details;
      RateDetailsView rateDetails = ViewBindings.findChildViewById(rootView, id);
      if (rateDetails == null) {
        break missingId;
      }

      id = R.id.rate_icon_holder;
      FrameLayout rateIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (rateIconHolder == null) {
        break missingId;
      }

      id = R.id.rate_info_image;
      ImageView rateInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoImage == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tip_value;
      TextView tipValue = ViewBindings.findChildViewById(rootView, id);
      if (tipValue == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_amount_value;
      TextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountValue == null) {
        break missingId;
      }

      id = R.id.total_trip_radio_button;
      RadioButton totalTripRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (totalTripRadioButton == null) {
        break missingId;
      }

      id = R.id.total_trip_value;
      TextView totalTripValue = ViewBindings.findChildViewById(rootView, id);
      if (totalTripValue == null) {
        break missingId;
      }

      id = R.id.twenty_percentage_tip;
      TextView twentyPercentageTip = ViewBindings.findChildViewById(rootView, id);
      if (twentyPercentageTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, which is possible
      // when bind is called on a view from another layout.
      return new ViewSelectAmountBinding((LinearLayout) rootView, cardHolder, cardName,
          otherAmountEditText, otherAmountHolder, otherAmountRadioButton, rateDetails,
          rateIconHolder, rateInfoImage, separator, tipValue, total, totalAmountValue,
          totalTripRadioButton, totalTripValue, twentyPercentageTip);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // such as one ending in id/card_name. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
