/*
 * Binds a layout made of a label, a button row, four two-state buttons and a text entry field with
 * its holder, all under a RelativeLayout root. inflate creates the view tree from the layout
 * resource and passes its root to bind. bind checks the eight children in alphabetical order of id
 * and throws on the first absent one, otherwise building the binding. The result keeps these eight
 * views plus the root as final references exposed through public fields and getRoot.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView;

public final class ViewAdditionalGratuityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView additionalGratuity;

  /**
   * Here buttons_holder is a LinearLayout, while the trip card binding types the same id as a
   * RelativeLayout; each binding casts to the type from its own layout, so the fields are not
   * interchangeable.
   */
  @NonNull
  public final LinearLayout buttonsHolder;

  /**
   * The only editable view in the binding; the four SimpleTwoStateButtonView fields below are
   * separate views, and nothing here links their states to this field's text.
   */
  @NonNull
  public final EditText customTipEditText;

  @NonNull
  public final RelativeLayout customTipHolder;

  @NonNull
  public final SimpleTwoStateButtonView fifteenPercentageTipButton;

  @NonNull
  public final SimpleTwoStateButtonView noTipButton;

  @NonNull
  public final SimpleTwoStateButtonView twentyFivePercentageTipButton;

  @NonNull
  public final SimpleTwoStateButtonView twentyPercentageTipButton;

  /**
   * Performs no checks, so passing null to it bypasses the guarantee that bind gives.
   */
  public ViewAdditionalGratuityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalGratuity, @NonNull LinearLayout buttonsHolder,
      @NonNull EditText customTipEditText, @NonNull RelativeLayout customTipHolder,
      @NonNull SimpleTwoStateButtonView fifteenPercentageTipButton,
      @NonNull SimpleTwoStateButtonView noTipButton,
      @NonNull SimpleTwoStateButtonView twentyFivePercentageTipButton,
      @NonNull SimpleTwoStateButtonView twentyPercentageTipButton) {
    this.rootView = rootView;
    this.additionalGratuity = additionalGratuity;
    this.buttonsHolder = buttonsHolder;
    this.customTipEditText = customTipEditText;
    this.customTipHolder = customTipHolder;
    this.fifteenPercentageTipButton = fifteenPercentageTipButton;
    this.noTipButton = noTipButton;
    this.twentyFivePercentageTipButton = twentyFivePercentageTipButton;
    this.twentyPercentageTipButton = twentyPercentageTipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalGratuityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it directly
   * after inflation.
   */
  @NonNull
  public static ViewAdditionalGratuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this returns the layout's own root
    // rather than the parent; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_additional_gratuity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight lookups must succeed before the constructor runs; otherwise nothing is built and the
   * first absent id is reported. The cast of the root to RelativeLayout happens only on the
   * success path.
   */
  @NonNull
  public static ViewAdditionalGratuityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.additional_gratuity;
      TextView additionalGratuity = ViewBindings.findChildViewById(rootView, id);
      if (additionalGratuity == null) {
        break missingId;
      }

      id = R.id.buttons_holder;
      LinearLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.custom_tip_edit_text;
      EditText customTipEditText = ViewBindings.findChildViewById(rootView, id);
      if (customTipEditText == null) {
        break missingId;
      }

      id = R.id.custom_tip_holder;
      RelativeLayout customTipHolder = ViewBindings.findChildViewById(rootView, id);
      if (customTipHolder == null) {
        break missingId;
      }

      id = R.id.fifteen_percentage_tip_button;
      SimpleTwoStateButtonView fifteenPercentageTipButton = ViewBindings.findChildViewById(rootView, id);
      if (fifteenPercentageTipButton == null) {
        break missingId;
      }

      id = R.id.no_tip_button;
      SimpleTwoStateButtonView noTipButton = ViewBindings.findChildViewById(rootView, id);
      if (noTipButton == null) {
        break missingId;
      }

      id = R.id.twenty_five_percentage_tip_button;
      SimpleTwoStateButtonView twentyFivePercentageTipButton = ViewBindings.findChildViewById(rootView, id);
      if (twentyFivePercentageTipButton == null) {
        break missingId;
      }

      // twenty_percentage_tip_button is checked after twenty_five_percentage_tip_button because
      // the order is alphabetical by id, not by percentage; if both are missing, the message names
      // the twenty-five one.
      id = R.id.twenty_percentage_tip_button;
      SimpleTwoStateButtonView twentyPercentageTipButton = ViewBindings.findChildViewById(rootView, id);
      if (twentyPercentageTipButton == null) {
        break missingId;
      }

      return new ViewAdditionalGratuityBinding((RelativeLayout) rootView, additionalGratuity,
          buttonsHolder, customTipEditText, customTipHolder, fifteenPercentageTipButton, noTipButton,
          twentyFivePercentageTipButton, twentyPercentageTipButton);
    }
    // id holds the failing lookup's resource id, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
