/*
 * Binds the airport route layout: a RelativeLayout root with ten children, namely TextViews for
 * airline, airport code, name, note and terminal/gate, three RelativeLayout containers, the
 * meetOptions ImageView and a RouteTagView. inflate builds the tree and hands it to bind, which
 * resolves the children in field order and throws on the first one missing. Holding the containers
 * as well as their contents lets callers address whole lines or the note area as one view. A
 * returned binding has every field set.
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
import com.calreren.driverphase2.ui.views.route.RouteTagView;

public final class ViewRouteAirportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView airline;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView airportNote;

  @NonNull
  public final RelativeLayout firstLineContainer;

  @NonNull
  public final ImageView meetOptions;

  @NonNull
  public final RelativeLayout noteContainer;

  @NonNull
  public final RouteTagView routeTagView;

  @NonNull
  public final RelativeLayout secondLineContainer;

  @NonNull
  public final TextView termGate;

  public ViewRouteAirportBinding(@NonNull RelativeLayout rootView, @NonNull TextView airline,
      @NonNull TextView airportCode, @NonNull TextView airportName, @NonNull TextView airportNote,
      @NonNull RelativeLayout firstLineContainer, @NonNull ImageView meetOptions,
      @NonNull RelativeLayout noteContainer, @NonNull RouteTagView routeTagView,
      @NonNull RelativeLayout secondLineContainer, @NonNull TextView termGate) {
    this.rootView = rootView;
    this.airline = airline;
    this.airportCode = airportCode;
    this.airportName = airportName;
    this.airportNote = airportNote;
    this.firstLineContainer = firstLineContainer;
    this.meetOptions = meetOptions;
    this.noteContainer = noteContainer;
    this.routeTagView = routeTagView;
    this.secondLineContainer = secondLineContainer;
    this.termGate = termGate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRouteAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_route_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRouteAirportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; e.g. if
    // airline through meet_options are found but note_container is not, the exception names
    // note_container.
    missingId: {
      id = R.id.airline;
      TextView airline = ViewBindings.findChildViewById(rootView, id);
      if (airline == null) {
        break missingId;
      }

      id = R.id.airport_code;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.airport_note;
      TextView airportNote = ViewBindings.findChildViewById(rootView, id);
      if (airportNote == null) {
        break missingId;
      }

      // The three containers are resolved as RelativeLayout; if the view under one of these IDs
      // has another type, the generic lookup's cast throws ClassCastException instead of breaking
      // out.
      id = R.id.first_line_container;
      RelativeLayout firstLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstLineContainer == null) {
        break missingId;
      }

      id = R.id.meet_options;
      ImageView meetOptions = ViewBindings.findChildViewById(rootView, id);
      if (meetOptions == null) {
        break missingId;
      }

      id = R.id.note_container;
      RelativeLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      // route_tag_view is also used in the address binding; lookups are scoped to this root, so
      // the same ID resolves independently in each inflated layout.
      id = R.id.route_tag_view;
      RouteTagView routeTagView = ViewBindings.findChildViewById(rootView, id);
      if (routeTagView == null) {
        break missingId;
      }

      id = R.id.second_line_container;
      RelativeLayout secondLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondLineContainer == null) {
        break missingId;
      }

      id = R.id.term_gate;
      TextView termGate = ViewBindings.findChildViewById(rootView, id);
      if (termGate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ViewRouteAirportBinding((RelativeLayout) rootView, airline, airportCode,
          airportName, airportNote, firstLineContainer, meetOptions, noteContainer, routeTagView,
          secondLineContainer, termGate);
    }
    // Only reached after a break, so id names the first child the lookups could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
