/*
 * Binds the toast layout: a RelativeLayout root and the TextView that shows the message. inflate
 * creates the tree and bind checks that the message view exists before returning a binding whose
 * fields are set.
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

public final class ViewRedesignToastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView toastMessage;

  public ViewRedesignToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedesignToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedesignToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; attaching is left to addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_redesign_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedesignToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_message;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the message view must sit below the RelativeLayout.
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      return new ViewRedesignToastBinding((RelativeLayout) rootView, toastMessage);
    }
    // getResourceName turns the int ID into its full resource name for the exception text; an ID
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
