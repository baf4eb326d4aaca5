/*
 * Holds typed references to two parallel sets of views in the message_view_cell layout, a "my" set
 * and a "their" set, under a RelativeLayout root. Each set has a holder, a message text, a time
 * text and a triangle view. inflate builds the layout and passes its root to bind, which finds the
 * eight views by ID, all of the my ones before the their ones, and passes them to the constructor.
 * The first missing view ends binding with a NullPointerException naming its ID.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class MessageViewCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout myMessageHolder;

  @NonNull
  public final TextView myMessageText;

  @NonNull
  public final TextView myTime;

  /**
   * myTriangle and theirTriangle are typed as plain View, so any view class with those IDs is
   * accepted.
   */
  @NonNull
  public final View myTriangle;

  @NonNull
  public final RelativeLayout theirMessageHolder;

  @NonNull
  public final TextView theirMessageText;

  @NonNull
  public final TextView theirTime;

  @NonNull
  public final View theirTriangle;

  /**
   * The same RelativeLayout that bind received. getRoot returns it.
   */
  public final RelativeLayout rootView;

  /**
   * Stores the views as given, with no checks. bind passes views it has already found under
   * rootView.
   */
  public MessageViewCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout myMessageHolder, @NonNull TextView myMessageText,
      @NonNull TextView myTime, @NonNull View myTriangle,
      @NonNull RelativeLayout theirMessageHolder, @NonNull TextView theirMessageText,
      @NonNull TextView theirTime, @NonNull View theirTriangle) {
    this.rootView = rootView;
    this.myMessageHolder = myMessageHolder;
    this.myMessageText = myMessageText;
    this.myTime = myTime;
    this.myTriangle = myTriangle;
    this.theirMessageHolder = theirMessageHolder;
    this.theirMessageText = theirMessageText;
    this.theirTime = theirTime;
    this.theirTriangle = theirTriangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static MessageViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent instead of the layout root. Attachment
    // follows only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewCellBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The my views are checked first, so a layout lacking both my_time and their_time reports
    // my_time.
    missingId: {
      id = R.id.my_message_holder;
      RelativeLayout myMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (myMessageHolder == null) {
        break missingId;
      }

      id = R.id.my_message_text;
      TextView myMessageText = ViewBindings.findChildViewById(rootView, id);
      if (myMessageText == null) {
        break missingId;
      }

      id = R.id.my_time;
      TextView myTime = ViewBindings.findChildViewById(rootView, id);
      if (myTime == null) {
        break missingId;
      }

      id = R.id.my_triangle;
      View myTriangle = ViewBindings.findChildViewById(rootView, id);
      if (myTriangle == null) {
        break missingId;
      }

      id = R.id.their_message_holder;
      RelativeLayout theirMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (theirMessageHolder == null) {
        break missingId;
      }

      id = R.id.their_message_text;
      TextView theirMessageText = ViewBindings.findChildViewById(rootView, id);
      if (theirMessageText == null) {
        break missingId;
      }

      id = R.id.their_time;
      TextView theirTime = ViewBindings.findChildViewById(rootView, id);
      if (theirTime == null) {
        break missingId;
      }

      id = R.id.their_triangle;
      View theirTriangle = ViewBindings.findChildViewById(rootView, id);
      if (theirTriangle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new MessageViewCellBinding((RelativeLayout) rootView, myMessageHolder, myMessageText,
          myTime, myTriangle, theirMessageHolder, theirMessageText, theirTime, theirTriangle);
    }
    // For example, a missing their_time is reported as "com.calreren.driverphase2:id/their_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
