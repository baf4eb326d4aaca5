/*
 * Binds the trip_terms_fragment layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the close button, content holder, progress bar and terms text under
 * that root and stores them with the root. bind either fills every field or throws, so no field of
 * a returned binding is null.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.calreren.driverphase2.R;

public final class TripTermsFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final ProgressBar progressHolder;

  @NonNull
  public final RobotoTextView termsText;

  public TripTermsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull FrameLayout contentHolder, @NonNull ProgressBar progressHolder,
      @NonNull RobotoTextView termsText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentHolder = contentHolder;
    this.progressHolder = progressHolder;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripTermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A given parent only supplies the root's layout params, and
    // the add is done below, so the method always returns a binding for the layout's own root.
    View root = inflater.inflate(R.layout.trip_terms_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripTermsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if close_btn is found but content_holder is
      // not, the break leaves id holding content_holder, and progress_holder and terms_text are
      // never searched.
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_holder;
      FrameLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.progress_holder;
      ProgressBar progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.terms_text;
      RobotoTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new TripTermsFragmentBinding((RelativeLayout) rootView, closeBtn, contentHolder,
          progressHolder, termsText);
    }
    // getResourceName turns the int id left by the break into its full resource name, so the
    // exception names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
