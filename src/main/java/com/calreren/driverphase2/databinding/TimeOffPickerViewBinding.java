/*
 * Binds the time_off_picker_view layout to an object with its RelativeLayout root and eight child
 * views. These are a CustomTimePickerView, a delete-slot button, and start, end and middle text
 * views with their holders. inflate builds the tree and hands the root to bind. bind resolves each
 * child by id in a set order and stops with an exception at the first that cannot be found. The
 * binding only stores references and never changes the views.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.CustomTimePickerView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class TimeOffPickerViewBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; the eight child fields all sit below it.
   */
  public final RelativeLayout rootView;

  /**
   * Declared as the app's CustomTimePickerView, so the view at time_picker_view must be that class
   * for the reference to be usable.
   */
  @NonNull
  public final CustomTimePickerView timePickerView;

  @NonNull
  public final RippleButtonView todayDeleteSlotButton;

  @NonNull
  public final RelativeLayout todayEndTimeHolder;

  @NonNull
  public final TextView todayEndTimeTextView;

  @NonNull
  public final TextView todayMiddleTextView;

  @NonNull
  public final RelativeLayout todayStartTimeHolder;

  @NonNull
  public final TextView todayStartTimeTextView;

  @NonNull
  public final LinearLayout todayTimesHolder;

  /**
   * Assigns the checked views to their fields one to one; callers normally go through bind, which
   * guarantees none is null.
   */
  public TimeOffPickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTimePickerView timePickerView,
      @NonNull RippleButtonView todayDeleteSlotButton,
      @NonNull RelativeLayout todayEndTimeHolder, @NonNull TextView todayEndTimeTextView,
      @NonNull TextView todayMiddleTextView, @NonNull RelativeLayout todayStartTimeHolder,
      @NonNull TextView todayStartTimeTextView, @NonNull LinearLayout todayTimesHolder) {
    this.rootView = rootView;
    this.timePickerView = timePickerView;
    this.todayDeleteSlotButton = todayDeleteSlotButton;
    this.todayEndTimeHolder = todayEndTimeHolder;
    this.todayEndTimeTextView = todayEndTimeTextView;
    this.todayMiddleTextView = todayMiddleTextView;
    this.todayStartTimeHolder = todayStartTimeHolder;
    this.todayStartTimeTextView = todayStartTimeTextView;
    this.todayTimesHolder = todayTimesHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOffPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOffPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the picker root itself; attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.time_off_picker_view, parent, false);
    // Calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOffPickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each lookup sets id before searching, and the first null jumps past the return to the error
    // path. For example, with today_middle_text_view absent, the four views before it are found,
    // id remains R.id.today_middle_text_view, and the three later lookups never run.
    missingId: {
      id = R.id.time_picker_view;
      // findChildViewById searches the root's descendants at any depth, but not the root view
      // itself.
      CustomTimePickerView timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      id = R.id.today_delete_slot_button;
      RippleButtonView todayDeleteSlotButton = ViewBindings.findChildViewById(rootView, id);
      if (todayDeleteSlotButton == null) {
        break missingId;
      }

      id = R.id.today_end_time_holder;
      RelativeLayout todayEndTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (todayEndTimeHolder == null) {
        break missingId;
      }

      id = R.id.today_end_time_text_view;
      TextView todayEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayEndTimeTextView == null) {
        break missingId;
      }

      id = R.id.today_middle_text_view;
      TextView todayMiddleTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayMiddleTextView == null) {
        break missingId;
      }

      id = R.id.today_start_time_holder;
      RelativeLayout todayStartTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (todayStartTimeHolder == null) {
        break missingId;
      }

      id = R.id.today_start_time_text_view;
      TextView todayStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayStartTimeTextView == null) {
        break missingId;
      }

      id = R.id.today_times_holder;
      LinearLayout todayTimesHolder = ViewBindings.findChildViewById(rootView, id);
      if (todayTimesHolder == null) {
        break missingId;
      }

      // Reached only with all eight views found; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new TimeOffPickerViewBinding((RelativeLayout) rootView, timePickerView,
          todayDeleteSlotButton, todayEndTimeHolder, todayEndTimeTextView, todayMiddleTextView,
          todayStartTimeHolder, todayStartTimeTextView, todayTimesHolder);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
