/*
 * Binds the bottom menu layout: a RelativeLayout root holding four LinearLayout items for
 * dashboard, more, notifications and trips. inflate builds bottom_menu_view and passes its root to
 * bind. bind finds each item by id in order and either returns the binding or throws naming the
 * first missing item.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class BottomMenuViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each item is kept as its LinearLayout container; no click handling or selection state is set
   * in this class.
   */
  @NonNull
  public final LinearLayout dashboardItem;

  @NonNull
  public final LinearLayout moreItem;

  @NonNull
  public final LinearLayout notificationsItem;

  @NonNull
  public final LinearLayout tripsItem;

  public BottomMenuViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashboardItem, @NonNull LinearLayout moreItem,
      @NonNull LinearLayout notificationsItem, @NonNull LinearLayout tripsItem) {
    this.rootView = rootView;
    this.dashboardItem = dashboardItem;
    this.moreItem = moreItem;
    this.notificationsItem = notificationsItem;
    this.tripsItem = tripsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the menu root that bind expects;
    // when attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported after the block.
    int id;
    missingId: {
      // Lookups run alphabetically, so if more_item and trips_item are both missing, more_item is
      // the one reported.
      id = R.id.dashboard_item;
      LinearLayout dashboardItem = ViewBindings.findChildViewById(rootView, id);
      if (dashboardItem == null) {
        break missingId;
      }

      id = R.id.more_item;
      LinearLayout moreItem = ViewBindings.findChildViewById(rootView, id);
      if (moreItem == null) {
        break missingId;
      }

      id = R.id.notifications_item;
      LinearLayout notificationsItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItem == null) {
        break missingId;
      }

      id = R.id.trips_item;
      LinearLayout tripsItem = ViewBindings.findChildViewById(rootView, id);
      if (tripsItem == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so a bottom_menu_view root of another type fails
      // with ClassCastException after all four items were found.
      return new BottomMenuViewBinding((RelativeLayout) rootView, dashboardItem, moreItem,
          notificationsItem, tripsItem);
    }
    // For example, a missing trips_item is reported as "com.calreren.driverphase2:id/trips_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
