/*
 * Binds the time_off_card_view layout to an object holding its RelativeLayout root and eleven
 * child views. These include a TimeOffPickerView, an add-slot button, a full-day check box and
 * several holders and labels for the current day. inflate creates the tree and forwards its root
 * to bind. bind fetches each child by id in a fixed order and throws at the first one absent, so a
 * binding exists only with every reference filled.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.TimeOffPickerView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class TimeOffCardViewBinding implements ViewBinding {
  /**
   * The card's outermost view, returned by getRoot; every other field is a view found under it.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final RippleButtonView addTodaySlotButton;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout cardHolder;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final RelativeLayout pickerHolder;

  /**
   * Typed as the app's own TimeOffPickerView, so the layout must declare that class at picker_view
   * for the lookup to yield a usable reference.
   */
  @NonNull
  public final TimeOffPickerView pickerView;

  @NonNull
  public final LinearLayout slotHolder;

  @NonNull
  public final TextView today;

  @NonNull
  public final FrameLayout todayArrowHolder;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final CheckBox todayFullDayCheckBox;

  /**
   * Takes views bind has already checked; it assigns each parameter to its matching field and does
   * nothing else.
   */
  public TimeOffCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleButtonView addTodaySlotButton, @NonNull ImageView arrow,
      @NonNull RelativeLayout cardHolder, @NonNull LinearLayout infoHolder,
      @NonNull RelativeLayout pickerHolder, @NonNull TimeOffPickerView pickerView,
      @NonNull LinearLayout slotHolder, @NonNull TextView today,
      @NonNull FrameLayout todayArrowHolder, @NonNull TextView todayDate,
      @NonNull CheckBox todayFullDayCheckBox) {
    this.rootView = rootView;
    this.addTodaySlotButton = addTodaySlotButton;
    this.arrow = arrow;
    this.cardHolder = cardHolder;
    this.infoHolder = infoHolder;
    this.pickerHolder = pickerHolder;
    this.pickerView = pickerView;
    this.slotHolder = slotHolder;
    this.today = today;
    this.todayArrowHolder = todayArrowHolder;
    this.todayDate = todayDate;
    this.todayFullDayCheckBox = todayFullDayCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOffCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the card is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOffCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater derive layout params from it but
    // still return the card root, which bind then walks.
    View root = inflater.inflate(R.layout.time_off_card_view, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOffCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // All eleven lookups share one error exit through the labeled break, and id always holds the
    // id of the lookup in progress. For example, if picker_view is missing, the first five views
    // are found, the break leaves id as R.id.picker_view, and slot_holder through
    // today_full_day_check_box are never searched.
    missingId: {
      id = R.id.add_today_slot_button;
      // findChildViewById looks at any depth below the root, excluding the root view itself.
      RippleButtonView addTodaySlotButton = ViewBindings.findChildViewById(rootView, id);
      if (addTodaySlotButton == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_holder;
      RelativeLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.info_holder;
      LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.picker_holder;
      RelativeLayout pickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (pickerHolder == null) {
        break missingId;
      }

      id = R.id.picker_view;
      TimeOffPickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.slot_holder;
      LinearLayout slotHolder = ViewBindings.findChildViewById(rootView, id);
      if (slotHolder == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.today_arrow_holder;
      FrameLayout todayArrowHolder = ViewBindings.findChildViewById(rootView, id);
      if (todayArrowHolder == null) {
        break missingId;
      }

      id = R.id.today_date;
      TextView todayDate = ViewBindings.findChildViewById(rootView, id);
      if (todayDate == null) {
        break missingId;
      }

      id = R.id.today_full_day_check_box;
      CheckBox todayFullDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (todayFullDayCheckBox == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new TimeOffCardViewBinding((RelativeLayout) rootView, addTodaySlotButton, arrow,
          cardHolder, infoHolder, pickerHolder, pickerView, slotHolder, today, todayArrowHolder,
          todayDate, todayFullDayCheckBox);
    }
    // Reports only the first missing id; a layout lacking several views needs one run per fix to
    // surface each one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
