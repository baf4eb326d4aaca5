/*
 * Binds the views of the activity_main_redesign layout to typed final fields, so callers reach
 * them without doing their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind fetches each required child by id and stops at the first one that is absent;
 * if all are found, it builds the binding through the constructor. An instance holds only these
 * view references, and getRoot returns the top FrameLayout.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ActivityMainRedesignBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to FrameLayout, so it must
   * have that type.
   */
  public final FrameLayout rootView;

  @NonNull
  public final View bigBoomViewRed;

  @NonNull
  public final View bigBoomViewWhite;

  @NonNull
  public final ImageView bigLogoView;

  @NonNull
  public final View boomView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View center;

  @NonNull
  public final RelativeLayout mainActivityAnimationHolder;

  /**
   * Stores the references as given without checking them; bind calls this only after every lookup
   * has returned a non-null view.
   */
  public ActivityMainRedesignBinding(@NonNull FrameLayout rootView,
      @NonNull View bigBoomViewRed, @NonNull View bigBoomViewWhite, @NonNull ImageView bigLogoView,
      @NonNull View boomView, @NonNull View bottomView, @NonNull View center,
      @NonNull RelativeLayout mainActivityAnimationHolder) {
    this.rootView = rootView;
    this.bigBoomViewRed = bigBoomViewRed;
    this.bigBoomViewWhite = bigBoomViewWhite;
    this.bigLogoView = bigLogoView;
    this.boomView = boomView;
    this.bottomView = bottomView;
    this.center = center;
    this.mainActivityAnimationHolder = mainActivityAnimationHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the inflated root itself
    // rather than parent, while parent still supplies layout params; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRedesignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception code after it, so only
    // a complete run returns; the String declared later with the same name does not clash, because
    // Java keeps labels apart from variables.
    missingId: {
      id = R.id.big_boom_view_red;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      View bigBoomViewRed = ViewBindings.findChildViewById(rootView, id);
      if (bigBoomViewRed == null) {
        break missingId;
      }

      id = R.id.big_boom_view_white;
      View bigBoomViewWhite = ViewBindings.findChildViewById(rootView, id);
      if (bigBoomViewWhite == null) {
        break missingId;
      }

      id = R.id.big_logo_view;
      ImageView bigLogoView = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if big_logo_view is absent, the two checks above pass, this one breaks with
      // id set to R.id.big_logo_view, and the four lookups after it never run.
      if (bigLogoView == null) {
        break missingId;
      }

      id = R.id.boom_view;
      View boomView = ViewBindings.findChildViewById(rootView, id);
      if (boomView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.main_activity_animation_holder;
      RelativeLayout mainActivityAnimationHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAnimationHolder == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityMainRedesignBinding((FrameLayout) rootView, bigBoomViewRed,
          bigBoomViewWhite, bigLogoView, boomView, bottomView, center,
          mainActivityAnimationHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
