/*
 * Binds the fullscreen greeting-sign layout to typed view references. `bind` casts the root to
 * `FrameLayout` and uses that one object both as `rootView` and as `background`, then looks up ten
 * child views by ID in a fixed order. The first miss ends the labeled block and becomes a
 * `NullPointerException` naming that ID. `inflate` builds
 * `R.layout.activity_redesign_greeting_sign_fullscreen` and passes its root to `bind`, so both
 * entry paths end in the same checks.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.redesign.ContentScalerView;

public final class ActivityRedesignGreetingSignFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built through `bind`, this is the same object as `rootView`, so changing its properties
   * changes the root as well. The constructor by itself would accept two different views.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView companyNameStyleBottomMessage;

  @NonNull
  public final RelativeLayout companyNameStyleHolder;

  @NonNull
  public final TextView companyNameStyleTopMessage;

  @NonNull
  public final ContentScalerView contentScalerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoStyleBottomMessage;

  @NonNull
  public final RelativeLayout logoStyleHolder;

  @NonNull
  public final TextView welcomeStyleBottomMessage;

  @NonNull
  public final RelativeLayout welcomeStyleHolder;

  @NonNull
  public final TextView welcomeStyleTopMessage;

  /**
   * Only assigns fields and performs no checks, so `bind` is where the presence of each view is
   * enforced.
   */
  public ActivityRedesignGreetingSignFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull TextView companyNameStyleBottomMessage,
      @NonNull RelativeLayout companyNameStyleHolder, @NonNull TextView companyNameStyleTopMessage,
      @NonNull ContentScalerView contentScalerView, @NonNull ImageView logoImage,
      @NonNull TextView logoStyleBottomMessage, @NonNull RelativeLayout logoStyleHolder,
      @NonNull TextView welcomeStyleBottomMessage, @NonNull RelativeLayout welcomeStyleHolder,
      @NonNull TextView welcomeStyleTopMessage) {
    this.rootView = rootView;
    this.background = background;
    this.companyNameStyleBottomMessage = companyNameStyleBottomMessage;
    this.companyNameStyleHolder = companyNameStyleHolder;
    this.companyNameStyleTopMessage = companyNameStyleTopMessage;
    this.contentScalerView = contentScalerView;
    this.logoImage = logoImage;
    this.logoStyleBottomMessage = logoStyleBottomMessage;
    this.logoStyleHolder = logoStyleHolder;
    this.welcomeStyleBottomMessage = welcomeStyleBottomMessage;
    this.welcomeStyleHolder = welcomeStyleHolder;
    this.welcomeStyleTopMessage = welcomeStyleTopMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedesignGreetingSignFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and it stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for `attachToParent` with a null `parent` throws `NullPointerException` from
   * `addView`.
   */
  @NonNull
  public static ActivityRedesignGreetingSignFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so the returned view is the layout's own root, which `bind` casts
    // to `FrameLayout`. Attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_redesign_greeting_sign_fullscreen, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The background is taken from the root rather than looked up by ID, because `findChildViewById`
   * searches only descendants and would never return the root itself.
   */
  @NonNull
  public static ActivityRedesignGreetingSignFullscreenBinding bind(@NonNull View rootView) {
    // The root itself serves as the background view.
    FrameLayout background = (FrameLayout) rootView;
    // The root cast above runs before any lookup. A root that is not a `FrameLayout` therefore
    // fails with `ClassCastException` before any ID is checked, while a `FrameLayout` missing
    // child views reaches the `NullPointerException` below.
    int id;
    missingId: {
      // Assigning `id` before each lookup lets the code after the block name the view that was not
      // found. Only the first missing view in this order is reported.
      id = R.id.company_name_style_bottom_message;
      TextView companyNameStyleBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (companyNameStyleBottomMessage == null) {
        break missingId;
      }

      id = R.id.company_name_style_holder;
      RelativeLayout companyNameStyleHolder = ViewBindings.findChildViewById(rootView, id);
      if (companyNameStyleHolder == null) {
        break missingId;
      }

      id = R.id.company_name_style_top_message;
      TextView companyNameStyleTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (companyNameStyleTopMessage == null) {
        break missingId;
      }

      id = R.id.content_scaler_view;
      ContentScalerView contentScalerView = ViewBindings.findChildViewById(rootView, id);
      if (contentScalerView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logo_style_bottom_message;
      TextView logoStyleBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (logoStyleBottomMessage == null) {
        break missingId;
      }

      id = R.id.logo_style_holder;
      RelativeLayout logoStyleHolder = ViewBindings.findChildViewById(rootView, id);
      if (logoStyleHolder == null) {
        break missingId;
      }

      id = R.id.welcome_style_bottom_message;
      TextView welcomeStyleBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStyleBottomMessage == null) {
        break missingId;
      }

      id = R.id.welcome_style_holder;
      RelativeLayout welcomeStyleHolder = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStyleHolder == null) {
        break missingId;
      }

      id = R.id.welcome_style_top_message;
      TextView welcomeStyleTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStyleTopMessage == null) {
        break missingId;
      }

      // `background` is passed twice, once for `rootView` and once for the background field, so
      // `getRoot()` and `background` return the same object.
      return new ActivityRedesignGreetingSignFullscreenBinding(background,
          background, companyNameStyleBottomMessage, companyNameStyleHolder,
          companyNameStyleTopMessage, contentScalerView, logoImage, logoStyleBottomMessage,
          logoStyleHolder, welcomeStyleBottomMessage, welcomeStyleHolder, welcomeStyleTopMessage);
    }
    // Converts the numeric ID into a readable resource name ending in the ID's entry, for example
    // `id/logo_image`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
