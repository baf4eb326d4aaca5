/*
 * Wraps the view_update_job_item_header layout: a RelativeLayout root with two ImageViews and two
 * TextViews. In each pair, one view's id ends in _highlighted. Either inflate overload inflates
 * the layout and then calls bind, and bind can also wrap an existing root. bind resolves the four
 * ids in order and throws naming the first missing one.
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

public final class ViewUpdateJobItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconHighlighted;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHighlighted;

  /**
   * The constructor assigns the four children and the root without checks; bind supplies them only
   * after each is found.
   */
  public ViewUpdateJobItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView iconHighlighted, @NonNull TextView title,
      @NonNull TextView titleHighlighted) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconHighlighted = iconHighlighted;
    this.title = title;
    this.titleHighlighted = titleHighlighted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the layout's attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while attaching happens only through the flag below.
    View root = inflater.inflate(R.layout.view_update_job_item_header, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobItemHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run icon, icon_highlighted, title, title_highlighted; the first null breaks out with
    // id naming that view, so later ids go unchecked.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_highlighted;
      ImageView iconHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (iconHighlighted == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_highlighted;
      TextView titleHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (titleHighlighted == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewUpdateJobItemHeaderBinding((RelativeLayout) rootView, icon, iconHighlighted,
          title, titleHighlighted);
    }
    // The saved id is turned into its resource name so the error states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
