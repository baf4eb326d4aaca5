/*
 * Binds the children of the trip_requirements_content_view layout to typed fields along the same
 * path: inflate builds the tree, and bind looks up each required child below the root, in
 * alphabetical order of id, before the constructor stores them. If a child is absent, bind stops
 * at the first such id and throws a NullPointerException naming it. The root must be a
 * RelativeLayout, since bind casts it to that type once every lookup has succeeded.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

/**
 * Holds ten child views plus the root, all final and set only by the constructor.
 */
public final class TripRequirementsContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout greetingSignHolder;

  @NonNull
  public final ImageView greetingSignImage;

  @NonNull
  public final TextView greetingSignTextView;

  @NonNull
  public final RelativeLayout notesHolder;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView notesToDriver;

  @NonNull
  public final TextView seatsAndLuggage;

  /**
   * The only LinearLayout among the fields; every other container field here is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout seatsAndLuggageContainer;

  @NonNull
  public final RelativeLayout seatsAndLuggageHolder;

  @NonNull
  public final RelativeLayout viewGreetingSignHolder;

  /**
   * Performs no checks; the guarantee that every argument exists comes from bind.
   */
  public TripRequirementsContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout greetingSignHolder, @NonNull ImageView greetingSignImage,
      @NonNull TextView greetingSignTextView, @NonNull RelativeLayout notesHolder,
      @NonNull TextView notesTextView, @NonNull TextView notesToDriver,
      @NonNull TextView seatsAndLuggage, @NonNull LinearLayout seatsAndLuggageContainer,
      @NonNull RelativeLayout seatsAndLuggageHolder,
      @NonNull RelativeLayout viewGreetingSignHolder) {
    this.rootView = rootView;
    this.greetingSignHolder = greetingSignHolder;
    this.greetingSignImage = greetingSignImage;
    this.greetingSignTextView = greetingSignTextView;
    this.notesHolder = notesHolder;
    this.notesTextView = notesTextView;
    this.notesToDriver = notesToDriver;
    this.seatsAndLuggage = seatsAndLuggage;
    this.seatsAndLuggageContainer = seatsAndLuggageContainer;
    this.seatsAndLuggageHolder = seatsAndLuggageHolder;
    this.viewGreetingSignHolder = viewGreetingSignHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripRequirementsContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, so the caller supplies
    // LayoutParams when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripRequirementsContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives LayoutParams matched to the parent and still
    // returns the layout's root for bind.
    View root = inflater.inflate(R.layout.trip_requirements_content_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripRequirementsContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the throw below.
    missingId: {
      id = R.id.greeting_sign_holder;
      // The cast to RelativeLayout happens on assignment, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout greetingSignHolder = ViewBindings.findChildViewById(rootView, id);
      if (greetingSignHolder == null) {
        break missingId;
      }

      id = R.id.greeting_sign_image;
      ImageView greetingSignImage = ViewBindings.findChildViewById(rootView, id);
      if (greetingSignImage == null) {
        break missingId;
      }

      id = R.id.greeting_sign_text_view;
      TextView greetingSignTextView = ViewBindings.findChildViewById(rootView, id);
      if (greetingSignTextView == null) {
        break missingId;
      }

      id = R.id.notes_holder;
      RelativeLayout notesHolder = ViewBindings.findChildViewById(rootView, id);
      if (notesHolder == null) {
        break missingId;
      }

      id = R.id.notes_text_view;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.notes_to_driver;
      TextView notesToDriver = ViewBindings.findChildViewById(rootView, id);
      if (notesToDriver == null) {
        break missingId;
      }

      id = R.id.seats_and_luggage;
      TextView seatsAndLuggage = ViewBindings.findChildViewById(rootView, id);
      if (seatsAndLuggage == null) {
        break missingId;
      }

      id = R.id.seats_and_luggage_container;
      LinearLayout seatsAndLuggageContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatsAndLuggageContainer == null) {
        break missingId;
      }

      id = R.id.seats_and_luggage_holder;
      RelativeLayout seatsAndLuggageHolder = ViewBindings.findChildViewById(rootView, id);
      if (seatsAndLuggageHolder == null) {
        break missingId;
      }

      id = R.id.view_greeting_sign_holder;
      RelativeLayout viewGreetingSignHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewGreetingSignHolder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a non-RelativeLayout root fails at this cast.
      return new TripRequirementsContentViewBinding((RelativeLayout) rootView, greetingSignHolder,
          greetingSignImage, greetingSignTextView, notesHolder, notesTextView, notesToDriver,
          seatsAndLuggage, seatsAndLuggageContainer, seatsAndLuggageHolder, viewGreetingSignHolder);
    }
    // The resource name has the form package:id/entry, for example
    // "com.calreren.driverphase2:id/notes_holder".
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates uncaught to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
