/*
 * Keeps typed references to the views of the view_update_job_add_costs_item layout, so callers can
 * reach each view without looking up its id again. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by id, checks that it exists and builds the
 * binding; it can also be called on a root inflated elsewhere. The root must be a RelativeLayout,
 * and tollsHolder is that same root object rather than a separate child.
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

public final class ViewUpdateJobAddCostsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionHolder;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editableTitle;

  @NonNull
  public final TextView title;

  /**
   * This holds the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout tollsHolder;

  public ViewUpdateJobAddCostsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionHolder, @NonNull ImageView clearImageView,
      @NonNull EditText editText, @NonNull EditText editableTitle, @NonNull TextView title,
      @NonNull RelativeLayout tollsHolder) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.clearImageView = clearImageView;
    this.editText = editText;
    this.editableTitle = editableTitle;
    this.title = title;
    this.tollsHolder = tollsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobAddCostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from its layout_*
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobAddCostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching layout params,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.view_update_job_add_costs_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobAddCostsItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup sets id before it searches, and the first one that finds nothing leaves the
    // block. If several views are absent, only the first in this order is reported; with both
    // edit_text and title missing, the message names edit_text.
    missingId: {
      id = R.id.action_holder;
      FrameLayout actionHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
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

      id = R.id.editable_title;
      EditText editableTitle = ViewBindings.findChildViewById(rootView, id);
      if (editableTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself serves as this holder, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout tollsHolder = (RelativeLayout) rootView;

      return new ViewUpdateJobAddCostsItemBinding((RelativeLayout) rootView, actionHolder,
          clearImageView, editText, editableTitle, title, tollsHolder);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
