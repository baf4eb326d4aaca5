/*
 * Binds the activity_more layout, whose root is a RelativeLayout, to twenty-three typed final
 * fields for its required child views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id in a fixed order and aborts with a NullPointerException
 * naming the first absent one. When every lookup succeeds, bind casts the root and passes all
 * references to the constructor, which only stores them. Callers then read the fields directly and
 * use getRoot for the top view.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;

public final class ActivityMoreBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to RelativeLayout, so if the layout's root
   * changes type, bind fails there with ClassCastException.
   */
  public final RelativeLayout rootView;

  /**
   * Each field from here on matches one required id checked in bind and is set once by the
   * constructor; being final, none is reassigned afterwards.
   */
  @NonNull
  public final RelativeLayout accountHolder;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final LinearLayout addonsContainer;

  @NonNull
  public final TextView addonsHeader;

  @NonNull
  public final RelativeLayout addonsHolder;

  @NonNull
  public final ImageView addonsImage;

  @NonNull
  public final RelativeLayout addonsTitleHolder;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout calendarSyncEditContainer;

  @NonNull
  public final RelativeLayout calendarSyncHolder;

  @NonNull
  public final ImageView calendarSyncImage;

  @NonNull
  public final TextView calendarSyncSubtitle;

  @NonNull
  public final RelativeLayout changeVehicleHolder;

  @NonNull
  public final ImageView changeVehicleImage;

  @NonNull
  public final TextView changeVehicleLabel;

  @NonNull
  public final RelativeLayout greetingSignHolder;

  @NonNull
  public final ImageView greetingSignImage;

  @NonNull
  public final RelativeLayout logOutHolder;

  @NonNull
  public final ImageView logOutImage;

  @NonNull
  public final RelativeLayout mapProviderHolder;

  @NonNull
  public final ImageView mapProviderImage;

  @NonNull
  public final TextView mapProviderLabel;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Parameters must follow the field order: many share a type, such as the eight RelativeLayout
   * holders, seven ImageViews and five TextViews, so swapped arguments still compile yet bind the
   * wrong views.
   */
  public ActivityMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountHolder, @NonNull ImageView accountImage,
      @NonNull LinearLayout addonsContainer, @NonNull TextView addonsHeader,
      @NonNull RelativeLayout addonsHolder, @NonNull ImageView addonsImage,
      @NonNull RelativeLayout addonsTitleHolder, @NonNull TextView appVersion,
      @NonNull FrameLayout calendarSyncEditContainer, @NonNull RelativeLayout calendarSyncHolder,
      @NonNull ImageView calendarSyncImage, @NonNull TextView calendarSyncSubtitle,
      @NonNull RelativeLayout changeVehicleHolder, @NonNull ImageView changeVehicleImage,
      @NonNull TextView changeVehicleLabel, @NonNull RelativeLayout greetingSignHolder,
      @NonNull ImageView greetingSignImage, @NonNull RelativeLayout logOutHolder,
      @NonNull ImageView logOutImage, @NonNull RelativeLayout mapProviderHolder,
      @NonNull ImageView mapProviderImage, @NonNull TextView mapProviderLabel,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.accountHolder = accountHolder;
    this.accountImage = accountImage;
    this.addonsContainer = addonsContainer;
    this.addonsHeader = addonsHeader;
    this.addonsHolder = addonsHolder;
    this.addonsImage = addonsImage;
    this.addonsTitleHolder = addonsTitleHolder;
    this.appVersion = appVersion;
    this.calendarSyncEditContainer = calendarSyncEditContainer;
    this.calendarSyncHolder = calendarSyncHolder;
    this.calendarSyncImage = calendarSyncImage;
    this.calendarSyncSubtitle = calendarSyncSubtitle;
    this.changeVehicleHolder = changeVehicleHolder;
    this.changeVehicleImage = changeVehicleImage;
    this.changeVehicleLabel = changeVehicleLabel;
    this.greetingSignHolder = greetingSignHolder;
    this.greetingSignImage = greetingSignImage;
    this.logOutHolder = logOutHolder;
    this.logOutImage = logOutImage;
    this.mapProviderHolder = mapProviderHolder;
    this.mapProviderImage = mapProviderImage;
    this.mapProviderLabel = mapProviderLabel;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the instance stored at construction, so repeated calls give the same object.
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than parent; parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed check breaks out of this labelled block to the exception code after it, with id
    // still set to the failing lookup; only a full run of all twenty-three checks reaches the
    // return.
    missingId: {
      id = R.id.account_holder;
      // findChildViewById searches the root's children and their descendants, so an id carried by
      // the root view itself would not be found.
      RelativeLayout accountHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountHolder == null) {
        break missingId;
      }

      id = R.id.account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.addons_container;
      LinearLayout addonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addonsContainer == null) {
        break missingId;
      }

      id = R.id.addons_header;
      TextView addonsHeader = ViewBindings.findChildViewById(rootView, id);
      if (addonsHeader == null) {
        break missingId;
      }

      id = R.id.addons_holder;
      RelativeLayout addonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (addonsHolder == null) {
        break missingId;
      }

      id = R.id.addons_image;
      ImageView addonsImage = ViewBindings.findChildViewById(rootView, id);
      if (addonsImage == null) {
        break missingId;
      }

      id = R.id.addons_title_holder;
      RelativeLayout addonsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (addonsTitleHolder == null) {
        break missingId;
      }

      // Worked case: if app_version is missing, the seven lookups before it succeed, this check
      // breaks with id equal to R.id.app_version, and the fifteen lookups after it never run.
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.calendar_sync_edit_container;
      FrameLayout calendarSyncEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarSyncEditContainer == null) {
        break missingId;
      }

      id = R.id.calendar_sync_holder;
      RelativeLayout calendarSyncHolder = ViewBindings.findChildViewById(rootView, id);
      if (calendarSyncHolder == null) {
        break missingId;
      }

      id = R.id.calendar_sync_image;
      ImageView calendarSyncImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarSyncImage == null) {
        break missingId;
      }

      id = R.id.calendar_sync_subtitle;
      TextView calendarSyncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarSyncSubtitle == null) {
        break missingId;
      }

      id = R.id.change_vehicle_holder;
      RelativeLayout changeVehicleHolder = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleHolder == null) {
        break missingId;
      }

      id = R.id.change_vehicle_image;
      ImageView changeVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleImage == null) {
        break missingId;
      }

      id = R.id.change_vehicle_label;
      TextView changeVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleLabel == null) {
        break missingId;
      }

      id = R.id.greeting_sign_holder;
      RelativeLayout greetingSignHolder = ViewBindings.findChildViewById(rootView, id);
      if (greetingSignHolder == null) {
        break missingId;
      }

      id = R.id.greeting_sign_image;
      ImageView greetingSignImage = ViewBindings.findChildViewById(rootView, id);
      if (greetingSignImage == null) {
        break missingId;
      }

      id = R.id.log_out_holder;
      RelativeLayout logOutHolder = ViewBindings.findChildViewById(rootView, id);
      if (logOutHolder == null) {
        break missingId;
      }

      id = R.id.log_out_image;
      ImageView logOutImage = ViewBindings.findChildViewById(rootView, id);
      if (logOutImage == null) {
        break missingId;
      }

      id = R.id.map_provider_holder;
      RelativeLayout mapProviderHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapProviderHolder == null) {
        break missingId;
      }

      id = R.id.map_provider_image;
      ImageView mapProviderImage = ViewBindings.findChildViewById(rootView, id);
      if (mapProviderImage == null) {
        break missingId;
      }

      id = R.id.map_provider_label;
      TextView mapProviderLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapProviderLabel == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the return below.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Arguments are listed in constructor order, and rootView is cast only here, after every
      // lookup has passed.
      return new ActivityMoreBinding((RelativeLayout) rootView, accountHolder, accountImage,
          addonsContainer, addonsHeader, addonsHolder, addonsImage, addonsTitleHolder, appVersion,
          calendarSyncEditContainer, calendarSyncHolder, calendarSyncImage, calendarSyncSubtitle,
          changeVehicleHolder, changeVehicleImage, changeVehicleLabel, greetingSignHolder,
          greetingSignImage, logOutHolder, logOutImage, mapProviderHolder, mapProviderImage,
          mapProviderLabel, navigationView);
    }
    // The name comes from resources in "package:type/entry" form, for example
    // "com.calreren.driverphase2:id/app_version".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever receives a binding with a
    // null field; only the first missing view in lookup order is named, even if later ones are
    // also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
