/*
 * Binds the activity_message_thread layout, whose root is a RelativeLayout, to eleven typed final
 * fields for its required child views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id in a fixed order and aborts with a NullPointerException
 * at the first absent one. When every lookup succeeds, bind casts the root and passes all
 * references to the constructor, which only stores them for callers to read directly.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class ActivityMessageThreadBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed back by getRoot; bind casts it to RelativeLayout, so
   * the layout's root must keep that type.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final RippleButtonView deleteMessage;

  @NonNull
  public final RelativeLayout jobInfoHolder;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RippleButtonView sendMessageButton;

  @NonNull
  public final RelativeLayout sendMessageHolder;

  @NonNull
  public final RippleButtonView viewJobButton;

  @NonNull
  public final FrameLayout viewJobButtonHolder;

  /**
   * Arguments must follow the field order: several share a type, such as the three
   * RippleButtonView fields, the two TextViews and the two RelativeLayout holders, so swapped
   * arguments still compile yet bind the wrong views.
   */
  public ActivityMessageThreadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmationNumber, @NonNull RippleButtonView deleteMessage,
      @NonNull RelativeLayout jobInfoHolder, @NonNull EditText messageEditText,
      @NonNull NavigationView navigationView, @NonNull TextView passengerName,
      @NonNull RecyclerView recyclerView, @NonNull RippleButtonView sendMessageButton,
      @NonNull RelativeLayout sendMessageHolder, @NonNull RippleButtonView viewJobButton,
      @NonNull FrameLayout viewJobButtonHolder) {
    this.rootView = rootView;
    this.confirmationNumber = confirmationNumber;
    this.deleteMessage = deleteMessage;
    this.jobInfoHolder = jobInfoHolder;
    this.messageEditText = messageEditText;
    this.navigationView = navigationView;
    this.passengerName = passengerName;
    this.recyclerView = recyclerView;
    this.sendMessageButton = sendMessageButton;
    this.sendMessageHolder = sendMessageHolder;
    this.viewJobButton = viewJobButton;
    this.viewJobButtonHolder = viewJobButtonHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the instance stored at construction, so repeated calls give the same object.
    return rootView;
  }

  @NonNull
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns the layout's own root; parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_message_thread, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call fails
      // with NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageThreadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A failed check breaks out of this labelled block and falls to the exception code after it;
    // only when all eleven checks pass does the block return.
    missingId: {
      id = R.id.confirmation_number;
      // findChildViewById searches below the root, so an id placed on the root view itself would
      // not be found.
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.delete_message;
      RippleButtonView deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      id = R.id.job_info_holder;
      RelativeLayout jobInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoHolder == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Worked case: if recycler_view and view_job_button are both absent, this check breaks
      // first, because it comes earlier; the message names recycler_view, and view_job_button is
      // only reported once recycler_view exists.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      RippleButtonView sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.send_message_holder;
      RelativeLayout sendMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageHolder == null) {
        break missingId;
      }

      id = R.id.view_job_button;
      RippleButtonView viewJobButton = ViewBindings.findChildViewById(rootView, id);
      if (viewJobButton == null) {
        break missingId;
      }

      id = R.id.view_job_button_holder;
      FrameLayout viewJobButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewJobButtonHolder == null) {
        break missingId;
      }

      // The cast happens only after every lookup passed, so a root of the wrong type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityMessageThreadBinding((RelativeLayout) rootView, confirmationNumber,
          deleteMessage, jobInfoHolder, messageEditText, navigationView, passengerName,
          recyclerView, sendMessageButton, sendMessageHolder, viewJobButton, viewJobButtonHolder);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.calreren.driverphase2:id/passenger_name", which makes the message point at the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
