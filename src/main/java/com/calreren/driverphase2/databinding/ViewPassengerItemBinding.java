/*
 * Binds the view_passenger_item layout to its root and three descendant views: two TextViews
 * (passenger_name, passenger_phone_number) and one ImageView (phone_image). Unlike most bindings
 * here, the root is a LinearLayout. inflate builds the layout and passes the root to bind. bind
 * builds the binding only when all three views are found and throws with the first missing id's
 * name otherwise.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewPassengerItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerPhoneNumber;

  @NonNull
  public final ImageView phoneImage;

  public ViewPassengerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView passengerName, @NonNull TextView passengerPhoneNumber,
      @NonNull ImageView phoneImage) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.passengerPhoneNumber = passengerPhoneNumber;
    this.phoneImage = phoneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and parent only supplies its layout params.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_passenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it naming the view not found. If both
    // TextViews are missing, passenger_name is reported since it is checked first.
    missingId: {
      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passenger_phone_number;
      TextView passengerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ViewPassengerItemBinding((LinearLayout) rootView, passengerName,
          passengerPhoneNumber, phoneImage);
    }
    // getResourceName converts the int id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
