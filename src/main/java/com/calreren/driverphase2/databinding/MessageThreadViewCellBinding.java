/*
 * Holds typed references to seven views of the message_thread_view_cell layout, under a
 * LinearLayout root. These are the confirmation number, date and time, message and passenger name
 * texts, the red dot view, and the top and message-thread holders. inflate builds the layout and
 * passes its root to bind, which finds each view by ID in a fixed order and passes them all to the
 * constructor. The first view not found ends binding with a NullPointerException naming its ID.
 * Fields are final and assigned once.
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

public final class MessageThreadViewCellBinding implements ViewBinding {
  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageThreadHolder;

  @NonNull
  public final TextView passengerName;

  /**
   * Typed as plain View, so any view class in the layout with the red_dot ID is accepted.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout topHolder;

  /**
   * The LinearLayout root that bind received. getRoot returns it.
   */
  public final LinearLayout rootView;

  public MessageThreadViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationNumber, @NonNull TextView dateAndTime, @NonNull TextView message,
      @NonNull RelativeLayout messageThreadHolder, @NonNull TextView passengerName,
      @NonNull View redDot, @NonNull RelativeLayout topHolder) {
    this.rootView = rootView;
    this.confirmationNumber = confirmationNumber;
    this.dateAndTime = dateAndTime;
    this.message = message;
    this.messageThreadHolder = messageThreadHolder;
    this.passengerName = passengerName;
    this.redDot = redDot;
    this.topHolder = topHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static MessageThreadViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater itself never attaches, so bind receives the layout root rather than parent.
   */
  @NonNull
  public static MessageThreadViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_thread_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThreadViewCellBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // When several views are missing, only the first in lookup order is reported. For example,
    // with message and red_dot both absent, the exception names message.
    missingId: {
      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_thread_holder;
      RelativeLayout messageThreadHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageThreadHolder == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.top_holder;
      RelativeLayout topHolder = ViewBindings.findChildViewById(rootView, id);
      if (topHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MessageThreadViewCellBinding((LinearLayout) rootView, confirmationNumber,
          dateAndTime, message, messageThreadHolder, passengerName, redDot, topHolder);
    }
    // For example, a missing red_dot is reported as "com.calreren.driverphase2:id/red_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
