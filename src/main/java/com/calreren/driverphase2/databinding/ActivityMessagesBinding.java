/*
 * Binds the activity_messages layout, whose root is a RelativeLayout, to three typed final fields:
 * a BottomMenuView, a NavigationView and a RecyclerView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id and throws at the first absent one;
 * otherwise it casts the root and builds the binding through the constructor.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BottomMenuView;
import com.calreren.driverphase2.ui.views.NavigationView;

public final class ActivityMessagesBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts it to RelativeLayout.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final BottomMenuView bottomMenuView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomMenuView bottomMenuView, @NonNull NavigationView navigationView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomMenuView = bottomMenuView;
    this.navigationView = navigationView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; attaching, when asked, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any failed check breaks out of this labelled block to the exception code after it; the block
    // returns only when all three lookups succeed.
    missingId: {
      id = R.id.bottom_menu_view;
      BottomMenuView bottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Worked case: if only recycler_view is absent, the first two checks pass, this one breaks,
      // and the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all lookups passed, so a root of another type fails here with
      // ClassCastException.
      return new ActivityMessagesBinding((RelativeLayout) rootView, bottomMenuView, navigationView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
