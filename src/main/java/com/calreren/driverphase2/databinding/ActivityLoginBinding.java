/*
 * Wraps the views of the activity_login layout: a FrameLayout root plus 15 descendants, each kept
 * in a final field. inflate builds the tree and optionally adds it to a parent before delegating
 * to bind. bind finds every descendant by id, throws naming the first one absent, and otherwise
 * hands all of them to the constructor. Five of the fields are typed as plain View, so their
 * lookups accept any widget class under those ids.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.CheckBoxView;
import com.calreren.driverphase2.ui.views.common.LoginPasswordInputView;
import com.calreren.driverphase2.ui.views.common.LoginTextInputView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout by bind; getRoot returns it.
   */
  @NonNull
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
  public final View center;

  @NonNull
  public final CheckBoxView checkboxView;

  @NonNull
  public final LoginTextInputView coidInputView;

  @NonNull
  public final View focusGrabber;

  @NonNull
  public final RelativeLayout loginAnimationHolder;

  @NonNull
  public final ActiveActionRippleButtonView loginView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LoginPasswordInputView passwordInputView;

  @NonNull
  public final LinearLayout rememberMeHolder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LoginTextInputView usernameInputView;

  /**
   * Assigns each argument to its field and validates nothing; bind supplies views that all came
   * from one tree and were each found non-null.
   */
  public ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull View bigBoomViewRed,
      @NonNull View bigBoomViewWhite, @NonNull ImageView bigLogoView, @NonNull View boomView,
      @NonNull View center, @NonNull CheckBoxView checkboxView,
      @NonNull LoginTextInputView coidInputView, @NonNull View focusGrabber,
      @NonNull RelativeLayout loginAnimationHolder,
      @NonNull ActiveActionRippleButtonView loginView, @NonNull ImageView logoImageView,
      @NonNull LoginPasswordInputView passwordInputView,
      @NonNull LinearLayout rememberMeHolder, @NonNull ScrollView scrollView,
      @NonNull LoginTextInputView usernameInputView) {
    this.rootView = rootView;
    this.bigBoomViewRed = bigBoomViewRed;
    this.bigBoomViewWhite = bigBoomViewWhite;
    this.bigLogoView = bigLogoView;
    this.boomView = boomView;
    this.center = center;
    this.checkboxView = checkboxView;
    this.coidInputView = coidInputView;
    this.focusGrabber = focusGrabber;
    this.loginAnimationHolder = loginAnimationHolder;
    this.loginView = loginView;
    this.logoImageView = logoImageView;
    this.passwordInputView = passwordInputView;
    this.rememberMeHolder = rememberMeHolder;
    this.scrollView = scrollView;
    this.usernameInputView = usernameInputView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root layout params for
    // that parent, yet still returns the root itself for bind. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it on the first absent view. For
      // example, if every view through checkbox_view is found but coid_input_view is not, the
      // exception names coid_input_view.
      id = R.id.big_boom_view_red;
      // Declared as View, so this lookup accepts whatever class the layout uses under this id. The
      // typed lookups below would throw ClassCastException on a class mismatch.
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
      if (bigLogoView == null) {
        break missingId;
      }

      id = R.id.boom_view;
      View boomView = ViewBindings.findChildViewById(rootView, id);
      if (boomView == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.checkbox_view;
      CheckBoxView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.coid_input_view;
      LoginTextInputView coidInputView = ViewBindings.findChildViewById(rootView, id);
      if (coidInputView == null) {
        break missingId;
      }

      id = R.id.focus_grabber;
      View focusGrabber = ViewBindings.findChildViewById(rootView, id);
      if (focusGrabber == null) {
        break missingId;
      }

      id = R.id.login_animation_holder;
      RelativeLayout loginAnimationHolder = ViewBindings.findChildViewById(rootView, id);
      if (loginAnimationHolder == null) {
        break missingId;
      }

      id = R.id.login_view;
      ActiveActionRippleButtonView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.password_input_view;
      LoginPasswordInputView passwordInputView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputView == null) {
        break missingId;
      }

      id = R.id.remember_me_holder;
      LinearLayout rememberMeHolder = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeHolder == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.username_input_view;
      LoginTextInputView usernameInputView = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputView == null) {
        break missingId;
      }

      // Reached only when all 15 lookups found a view. Casting rootView to FrameLayout throws
      // ClassCastException if the layout root is another type.
      return new ActivityLoginBinding((FrameLayout) rootView, bigBoomViewRed, bigBoomViewWhite,
          bigLogoView, boomView, center, checkboxView, coidInputView, focusGrabber,
          loginAnimationHolder, loginView, logoImageView, passwordInputView, rememberMeHolder,
          scrollView, usernameInputView);
    }
    // Converts the failing id to its resource name so the message identifies the view; bind
    // therefore either returns a full binding or throws, never null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
