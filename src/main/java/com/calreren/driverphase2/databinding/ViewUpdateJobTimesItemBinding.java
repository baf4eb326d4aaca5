/*
 * Holds typed references to the five child views of the view_update_job_times_item layout and its
 * RelativeLayout root. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each view by id, in a fixed order, and builds the holder only when all five are found.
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

public final class ViewUpdateJobTimesItemBinding implements ViewBinding {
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
   * Assigns the references without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public ViewUpdateJobTimesItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewUpdateJobTimesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is detached and its layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobTimesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done separately below, so the
    // returned root is always this layout's top view.
    View root = inflater.inflate(R.layout.view_update_job_times_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobTimesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup leaves this block with id set to the missing view's id, which
    // the throw below reports; later lookups are skipped.
    missingId: {
      id = R.id.action_holder;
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

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new ViewUpdateJobTimesItemBinding((RelativeLayout) rootView, actionHolder, actionTitle,
          clearImageView, editText, title);
    }
    // Converts the int id to its resource name, for example package:id/edit_text, so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
