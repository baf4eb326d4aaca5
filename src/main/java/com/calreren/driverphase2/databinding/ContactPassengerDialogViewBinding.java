/*
 * Binds the contact-passenger dialog layout to typed fields. inflate creates the views from
 * R.layout.contact_passenger_dialog_view, and bind resolves the six required children by id before
 * the constructor stores them with the RelativeLayout root. The lookups run in a fixed order, and
 * the first missing one ends the process with a NullPointerException naming that id, so a binding
 * returned by bind has every field filled. The call and message entries are both
 * ImageWithTextItemView instances, told apart only by their ids.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.ImageWithTextItemView;

public final class ContactPassengerDialogViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageWithTextItemView callView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final ImageWithTextItemView messageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBackgroundHolder;

  @NonNull
  public final FrameLayout titleHolder;

  /**
   * Assigns without checks; only bind verifies that the views are present.
   */
  public ContactPassengerDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageWithTextItemView callView, @NonNull LinearLayout contentHolder,
      @NonNull ImageWithTextItemView messageView, @NonNull TextView title,
      @NonNull RelativeLayout titleBackgroundHolder, @NonNull FrameLayout titleHolder) {
    this.rootView = rootView;
    this.callView = callView;
    this.contentHolder = contentHolder;
    this.messageView = messageView;
    this.title = title;
    this.titleBackgroundHolder = titleBackgroundHolder;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPassengerDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPassengerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while the
    // parent still supplies layout parameters for that root. addView on the next lines does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_passenger_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPassengerDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.call_view;
      // The generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException.
      ImageWithTextItemView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.message_view;
      ImageWithTextItemView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The same id name title is also looked up by ContentViewNestedSelectionBinding; the search
      // here only covers views below this rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background_holder;
      RelativeLayout titleBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundHolder == null) {
        break missingId;
      }

      id = R.id.title_holder;
      FrameLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      // With all six found, rootView is cast to RelativeLayout, which the layout root must be.
      return new ContactPassengerDialogViewBinding((RelativeLayout) rootView, callView,
          contentHolder, messageView, title, titleBackgroundHolder, titleHolder);
    }
    // For example, if message_view were absent, call_view and content_holder are found, the third
    // lookup breaks out, and this resolves message_view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
