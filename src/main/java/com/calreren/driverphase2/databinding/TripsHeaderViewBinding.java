/*
 * Binds the trips_header_view layout. inflate builds the view tree and passes its root to bind.
 * bind finds the back arrow, its holder, the date range hint, dates holder, filter holder,
 * navigation title and profile header by id, and uses the root itself as background. Any id not
 * found makes bind throw with that id's resource name.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class TripsHeaderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final FrameLayout backArrowHolder;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView dateRangeHint;

  @NonNull
  public final RelativeLayout datesHolder;

  @NonNull
  public final FrameLayout filterHolder;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final RelativeLayout profileHeader;

  public TripsHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull FrameLayout backArrowHolder, @NonNull RelativeLayout background,
      @NonNull TextView dateRangeHint, @NonNull RelativeLayout datesHolder,
      @NonNull FrameLayout filterHolder, @NonNull TextView navigationTitle,
      @NonNull RelativeLayout profileHeader) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowHolder = backArrowHolder;
    // When built through bind, background and rootView are the same RelativeLayout object.
    this.background = background;
    this.dateRangeHint = dateRangeHint;
    this.datesHolder = datesHolder;
    this.filterHolder = filterHolder;
    this.navigationTitle = navigationTitle;
    this.profileHeader = profileHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trips_header_view, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it; the inflate
    // call above never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with back_arrow present and back_arrow_holder
      // absent, id holds back_arrow_holder at the break and the message names it.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_holder;
      FrameLayout backArrowHolder = ViewBindings.findChildViewById(rootView, id);
      if (backArrowHolder == null) {
        break missingId;
      }

      // The root view itself is the background.
      RelativeLayout background = (RelativeLayout) rootView;

      // The background cast above already needs a RelativeLayout root, so a root of another type
      // throws ClassCastException before the remaining five ids are checked. Background has no id
      // of its own, so it can never be reported as missing.
      id = R.id.date_range_hint;
      TextView dateRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeHint == null) {
        break missingId;
      }

      id = R.id.dates_holder;
      RelativeLayout datesHolder = ViewBindings.findChildViewById(rootView, id);
      if (datesHolder == null) {
        break missingId;
      }

      id = R.id.filter_holder;
      FrameLayout filterHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHolder == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.profile_header;
      RelativeLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once, already cast, as background.
      return new TripsHeaderViewBinding((RelativeLayout) rootView, backArrow, backArrowHolder,
          background, dateRangeHint, datesHolder, filterHolder, navigationTitle, profileHeader);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
