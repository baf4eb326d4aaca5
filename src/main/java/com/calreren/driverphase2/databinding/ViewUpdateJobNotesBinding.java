/*
 * Wraps the view_update_job_notes layout, exposing its header, the josNotesHolder layout and the
 * notes EditText alongside the RelativeLayout root. Both inflate overloads lead into bind. bind
 * resolves three IDs in order and builds the binding, or throws NullPointerException naming the
 * first ID not found.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.updatejob.UpdateJobItemHeaderView;

public final class ViewUpdateJobNotesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UpdateJobItemHeaderView header;

  @NonNull
  public final RelativeLayout josNotesHolder;

  @NonNull
  public final EditText notesEditText;

  public ViewUpdateJobNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull UpdateJobItemHeaderView header, @NonNull RelativeLayout josNotesHolder,
      @NonNull EditText notesEditText) {
    this.rootView = rootView;
    this.header = header;
    this.josNotesHolder = josNotesHolder;
    this.notesEditText = notesEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers using this overload must add getRoot() to a container themselves, and the root's XML
    // layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the view passed to bind is the layout's
    // own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_update_job_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Only descendants of rootView are searched. The order header, holder, edit text decides
      // which ID appears in the exception.
      id = R.id.header;
      UpdateJobItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.jos_notes_holder;
      RelativeLayout josNotesHolder = ViewBindings.findChildViewById(rootView, id);
      if (josNotesHolder == null) {
        break missingId;
      }

      id = R.id.notes_edit_text;
      EditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewUpdateJobNotesBinding((RelativeLayout) rootView, header, josNotesHolder,
          notesEditText);
    }
    // For example "Missing required view with ID: com.calreren.driverphase2:id/notes_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
