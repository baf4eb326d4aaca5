/*
 * Maps the view_update_job_simple_item layout onto typed fields: a RelativeLayout root plus a
 * FrameLayout action holder, an action title, a clear icon view, an EditText and a title. inflate
 * turns the layout into views and calls bind. bind finds the five children by ID in a fixed order
 * and returns a binding, or throws NullPointerException with the name of the first absent ID.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewUpdateJobSimpleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionHolder;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, with no checks; bind is the path that guarantees each argument was
   * found.
   */
  public ViewUpdateJobSimpleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionHolder, @NonNull TextView actionTitle,
      @NonNull ImageView clearImageView, @NonNull EditText editText, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.actionTitle = actionTitle;
    this.clearImageView = clearImageView;
    this.editText = editText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_* attributes are not turned into LayoutParams
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens in the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_update_job_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobSimpleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.action_holder;
      // Searches the children of rootView only, so the root's own ID never satisfies a lookup.
      FrameLayout actionHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.clear_image_view;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new ViewUpdateJobSimpleItemBinding((RelativeLayout) rootView, actionHolder,
          actionTitle, clearImageView, editText, title);
    }
    // For example "Missing required view with ID: com.calreren.driverphase2:id/edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
