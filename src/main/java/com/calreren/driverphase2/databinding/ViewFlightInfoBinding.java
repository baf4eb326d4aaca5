/*
 * Binds the view_flight_info layout to typed references for its RelativeLayout root and thirteen
 * descendant views. Eleven of these are TextViews, and the other two are a nested RelativeLayout
 * and an ImageView. inflate creates the layout and passes the root to bind. bind checks every id
 * in a fixed order and returns a binding only when all thirteen views exist. If any is absent,
 * bind throws with the resource name of the first one not found. Each field is final and set once
 * in the constructor, so a binding always refers to the views from the hierarchy it was built
 * from.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewFlightInfoBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast to RelativeLayout, so that root must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView arrivalOrDepartureText;

  @NonNull
  public final TextView arrivalOrDepartureTime;

  @NonNull
  public final TextView departureAndArrivalAirports;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView flightStatus;

  /**
   * A RelativeLayout found by id under the root, separate from rootView. findChildViewById
   * searches the root's descendants, not the root itself, so this cannot be the root view.
   */
  @NonNull
  public final RelativeLayout flightViewHolder;

  @NonNull
  public final TextView gate;

  @NonNull
  public final TextView gateText;

  /**
   * The only ImageView in the binding; its id must resolve to an ImageView in the layout, or the
   * assignment in bind fails at run time with a ClassCastException.
   */
  @NonNull
  public final ImageView planeIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView terminal;

  @NonNull
  public final TextView terminalText;

  /**
   * Takes all fourteen views in the same order bind passes them. Because many parameters share the
   * TextView type, swapping two arguments compiles but binds the wrong views.
   */
  public ViewFlightInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView airlineName,
      @NonNull TextView arrivalOrDepartureText, @NonNull TextView arrivalOrDepartureTime,
      @NonNull TextView departureAndArrivalAirports, @NonNull TextView flightNumber,
      @NonNull TextView flightStatus, @NonNull RelativeLayout flightViewHolder,
      @NonNull TextView gate, @NonNull TextView gateText, @NonNull ImageView planeIcon,
      @NonNull TextView statusText, @NonNull TextView terminal, @NonNull TextView terminalText) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.arrivalOrDepartureText = arrivalOrDepartureText;
    this.arrivalOrDepartureTime = arrivalOrDepartureTime;
    this.departureAndArrivalAirports = departureAndArrivalAirports;
    this.flightNumber = flightNumber;
    this.flightStatus = flightStatus;
    this.flightViewHolder = flightViewHolder;
    this.gate = gate;
    this.gateText = gateText;
    this.planeIcon = planeIcon;
    this.statusText = statusText;
    this.terminal = terminal;
    this.terminalText = terminalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only shapes the root's layout params, and
    // attaching happens below so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.view_flight_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the ids, and id is updated before each one. A break
    // therefore leaves id naming the first missing view in that order. For example, if both gate
    // and terminal are absent, gate is reported.
    missingId: {
      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.arrival_or_departure_text;
      TextView arrivalOrDepartureText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalOrDepartureText == null) {
        break missingId;
      }

      id = R.id.arrival_or_departure_time;
      TextView arrivalOrDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalOrDepartureTime == null) {
        break missingId;
      }

      id = R.id.departure_and_arrival_airports;
      TextView departureAndArrivalAirports = ViewBindings.findChildViewById(rootView, id);
      if (departureAndArrivalAirports == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_status;
      TextView flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.flight_view_holder;
      RelativeLayout flightViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (flightViewHolder == null) {
        break missingId;
      }

      id = R.id.gate;
      TextView gate = ViewBindings.findChildViewById(rootView, id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.gate_text;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = R.id.plane_icon;
      ImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
      if (planeIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.terminal_text;
      TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view, so every argument is non-null.
      return new ViewFlightInfoBinding((RelativeLayout) rootView, airlineName,
          arrivalOrDepartureText, arrivalOrDepartureTime, departureAndArrivalAirports, flightNumber,
          flightStatus, flightViewHolder, gate, gateText, planeIcon, statusText, terminal,
          terminalText);
    }
    // getResourceName maps the int id to its package:type/entry name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
