/*
 * Holds typed references to the trips-range screen's views: a RelativeLayout root, a
 * DateRangeCalendarView, six SimpleTwoStateButtonView presets, a header, a done button and two
 * button rows. Both inflate overloads build the activity_trips_range layout and hand its root to
 * bind. bind looks up each of the twelve child ids in a fixed order, then either returns a binding
 * with every field set or throws naming the first absent id. Fields are final and set once in the
 * constructor, so the references never change after binding.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.TripsHeaderView;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView;

public final class ActivityTripsRangeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind fills it by casting the view it was
   * given, so it is the same object the caller passed in.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsHolder;

  @NonNull
  public final RelativeLayout calendarHolder;

  /**
   * Only the reference to the date-range picker is held here; this class sets no listeners or
   * ranges on it.
   */
  @NonNull
  public final DateRangeCalendarView calendarView;

  /**
   * One of six SimpleTwoStateButtonView presets, with currentWeek and the four last* fields; this
   * class links no state between them.
   */
  @NonNull
  public final SimpleTwoStateButtonView currentMonth;

  @NonNull
  public final SimpleTwoStateButtonView currentWeek;

  @NonNull
  public final ActiveActionRippleButtonView doneButton;

  @NonNull
  public final TripsHeaderView headerView;

  @NonNull
  public final SimpleTwoStateButtonView lastSevenDays;

  @NonNull
  public final SimpleTwoStateButtonView lastThirtyDays;

  @NonNull
  public final SimpleTwoStateButtonView lastTwoDays;

  @NonNull
  public final SimpleTwoStateButtonView lastTwoWeeks;

  @NonNull
  public final LinearLayout topButtonsHolder;

  public ActivityTripsRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsHolder, @NonNull RelativeLayout calendarHolder,
      @NonNull DateRangeCalendarView calendarView, @NonNull SimpleTwoStateButtonView currentMonth,
      @NonNull SimpleTwoStateButtonView currentWeek,
      @NonNull ActiveActionRippleButtonView doneButton, @NonNull TripsHeaderView headerView,
      @NonNull SimpleTwoStateButtonView lastSevenDays,
      @NonNull SimpleTwoStateButtonView lastThirtyDays,
      @NonNull SimpleTwoStateButtonView lastTwoDays,
      @NonNull SimpleTwoStateButtonView lastTwoWeeks, @NonNull LinearLayout topButtonsHolder) {
    this.rootView = rootView;
    this.bottomButtonsHolder = bottomButtonsHolder;
    this.calendarHolder = calendarHolder;
    this.calendarView = calendarView;
    this.currentMonth = currentMonth;
    this.currentWeek = currentWeek;
    this.doneButton = doneButton;
    this.headerView = headerView;
    this.lastSevenDays = lastSevenDays;
    this.lastThirtyDays = lastThirtyDays;
    this.lastTwoDays = lastTwoDays;
    this.lastTwoWeeks = lastTwoWeeks;
    this.topButtonsHolder = topButtonsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityTripsRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripsRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than parent, which bind
    // needs; a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_trips_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_trips_range layout: children are searched for below
   * it, and it is cast to RelativeLayout at the end, which throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static ActivityTripsRangeBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported after the block.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so when several children are absent the earliest is
      // reported; if both calendar_view and done_button are missing, the message names
      // calendar_view.
      id = R.id.bottom_buttons_holder;
      // The generic lookup casts at assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout bottomButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsHolder == null) {
        break missingId;
      }

      id = R.id.calendar_holder;
      RelativeLayout calendarHolder = ViewBindings.findChildViewById(rootView, id);
      if (calendarHolder == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      DateRangeCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.current_month;
      SimpleTwoStateButtonView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.current_week;
      SimpleTwoStateButtonView currentWeek = ViewBindings.findChildViewById(rootView, id);
      if (currentWeek == null) {
        break missingId;
      }

      id = R.id.done_button;
      ActiveActionRippleButtonView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header_view;
      TripsHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.last_seven_days;
      SimpleTwoStateButtonView lastSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (lastSevenDays == null) {
        break missingId;
      }

      id = R.id.last_thirty_days;
      SimpleTwoStateButtonView lastThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (lastThirtyDays == null) {
        break missingId;
      }

      id = R.id.last_two_days;
      SimpleTwoStateButtonView lastTwoDays = ViewBindings.findChildViewById(rootView, id);
      if (lastTwoDays == null) {
        break missingId;
      }

      id = R.id.last_two_weeks;
      SimpleTwoStateButtonView lastTwoWeeks = ViewBindings.findChildViewById(rootView, id);
      if (lastTwoWeeks == null) {
        break missingId;
      }

      id = R.id.top_buttons_holder;
      LinearLayout topButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (topButtonsHolder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed, so every argument here is non-null.
      return new ActivityTripsRangeBinding((RelativeLayout) rootView, bottomButtonsHolder,
          calendarHolder, calendarView, currentMonth, currentWeek, doneButton, headerView,
          lastSevenDays, lastThirtyDays, lastTwoDays, lastTwoWeeks, topButtonsHolder);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.calreren.driverphase2:id/done_button" when done_button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, rather than later on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
