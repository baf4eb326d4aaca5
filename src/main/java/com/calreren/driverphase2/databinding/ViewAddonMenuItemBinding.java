/*
 * Binds a single menu row whose root RelativeLayout doubles as its item holder, so only the title
 * TextView needs a lookup, and bind throws if that one child is absent.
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

public final class ViewAddonMenuItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemHolder;

  @NonNull
  public final TextView title;

  public ViewAddonMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemHolder, @NonNull TextView title) {
    // When built through bind, rootView and itemHolder are the same object, so changes made
    // through either field affect one view.
    this.rootView = rootView;
    this.itemHolder = itemHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddonMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it receives the root directly after
   * inflation.
   */
  @NonNull
  public static ViewAddonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_addon_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddonMenuItemBinding bind(@NonNull View rootView) {
    // The root itself serves as the holder and is not searched for, because the child lookup below
    // only looks beneath the root.
    RelativeLayout itemHolder = (RelativeLayout) rootView;

    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    // Throws a NullPointerException naming the full resource name of R.id.title.
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewAddonMenuItemBinding((RelativeLayout) rootView, itemHolder, title);
  }
}
