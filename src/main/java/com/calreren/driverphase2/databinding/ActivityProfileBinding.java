/*
 * Binds the profile screen's layout to typed view references. `inflate` builds the view tree from
 * `R.layout.activity_profile` and passes its root to `bind`. `bind` looks up twenty-three required
 * child views by ID in a fixed order, then hands them to the constructor together with the root
 * cast to `RelativeLayout`. Callers can take either path in, then read the public final fields or
 * `getRoot`. The first ID that yields no view ends the lookup block and becomes a
 * `NullPointerException` naming that ID, so a binding object exists only when every view was
 * found.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.DutySwitchButton;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life. Inflating the layout again needs a new binding.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * This is the same object `getRoot` returns. `bind` fills it by casting the view it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView carCodeText;

  @NonNull
  public final TextView carLicensePlateText;

  @NonNull
  public final LinearLayout companyHolder;

  @NonNull
  public final DutySwitchButton customSwitchButton;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final ActiveActionRippleButtonView logOut;

  @NonNull
  public final LinearLayout nameHolder;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout phoneHolder;

  @NonNull
  public final CircleImageView profileBackgroundImageView;

  @NonNull
  public final TextView profileCarCode;

  @NonNull
  public final TextView profileCarLicensePlate;

  @NonNull
  public final TextView profileCompanyName;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhoneNumber;

  @NonNull
  public final TextView profileVehicleType;

  @NonNull
  public final TextView registrationNumber;

  @NonNull
  public final LinearLayout registrationNumberHolder;

  @NonNull
  public final LinearLayout vehicleHolder;

  @NonNull
  public final RelativeLayout vehicleInfoDataHolder;

  @NonNull
  public final TextView vehicleTypeText;

  /**
   * Only stores the given references, in parameter order, and does no lookup or check of its own.
   * Code calling it directly must supply matching views itself, while `bind` is the path that
   * confirms every view is present.
   */
  public ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView carCodeText,
      @NonNull TextView carLicensePlateText, @NonNull LinearLayout companyHolder,
      @NonNull DutySwitchButton customSwitchButton, @NonNull RelativeLayout holder,
      @NonNull RelativeLayout infoHolder, @NonNull ActiveActionRippleButtonView logOut,
      @NonNull LinearLayout nameHolder, @NonNull NavigationView navigationView,
      @NonNull LinearLayout phoneHolder, @NonNull CircleImageView profileBackgroundImageView,
      @NonNull TextView profileCarCode, @NonNull TextView profileCarLicensePlate,
      @NonNull TextView profileCompanyName, @NonNull CircleImageView profileImageView,
      @NonNull TextView profileName, @NonNull TextView profilePhoneNumber,
      @NonNull TextView profileVehicleType, @NonNull TextView registrationNumber,
      @NonNull LinearLayout registrationNumberHolder, @NonNull LinearLayout vehicleHolder,
      @NonNull RelativeLayout vehicleInfoDataHolder, @NonNull TextView vehicleTypeText) {
    this.rootView = rootView;
    this.carCodeText = carCodeText;
    this.carLicensePlateText = carLicensePlateText;
    this.companyHolder = companyHolder;
    this.customSwitchButton = customSwitchButton;
    this.holder = holder;
    this.infoHolder = infoHolder;
    this.logOut = logOut;
    this.nameHolder = nameHolder;
    this.navigationView = navigationView;
    this.phoneHolder = phoneHolder;
    this.profileBackgroundImageView = profileBackgroundImageView;
    this.profileCarCode = profileCarCode;
    this.profileCarLicensePlate = profileCarLicensePlate;
    this.profileCompanyName = profileCompanyName;
    this.profileImageView = profileImageView;
    this.profileName = profileName;
    this.profilePhoneNumber = profilePhoneNumber;
    this.profileVehicleType = profileVehicleType;
    this.registrationNumber = registrationNumber;
    this.registrationNumberHolder = registrationNumberHolder;
    this.vehicleHolder = vehicleHolder;
    this.vehicleInfoDataHolder = vehicleInfoDataHolder;
    this.vehicleTypeText = vehicleTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a parent, and `false` leaves it
   * detached until the caller adds it somewhere, for example with
   * `setContentView(binding.getRoot())`.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If `attachToParent` is true while `parent` is null, `parent.addView` throws
   * `NullPointerException`, so attaching requires a parent.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `attachToRoot` false even when attaching. The parent still supplies layout
    // params for the root, and the call returns the layout's own root rather than the parent,
    // which is the view `bind` must receive.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Attaching happens here, apart from inflation, and `bind` runs afterwards in both cases, so
      // the lookups are the same whether or not the view was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view tree inflated elsewhere. `rootView` must be a `RelativeLayout` whose
   * descendants carry all twenty-three IDs, otherwise this throws.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a miss it still holds the ID that was not found when
    // control leaves the block.
    int id;
    // Labeled block used as an early exit. Any `break` skips the constructor call and falls
    // through to the exception below, while full success returns from inside the block.
    missingId: {
      id = R.id.car_code_text;
      // `findChildViewById` searches the root's descendants, not the root itself, and returns null
      // when no view has that ID. A view of a different class under this ID fails with
      // `ClassCastException` at the assignment instead of reaching the missing-ID path.
      TextView carCodeText = ViewBindings.findChildViewById(rootView, id);
      if (carCodeText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; for example, `car_code_text` is named before `custom_switch_button`.
      id = R.id.car_license_plate_text;
      TextView carLicensePlateText = ViewBindings.findChildViewById(rootView, id);
      if (carLicensePlateText == null) {
        break missingId;
      }

      id = R.id.company_holder;
      LinearLayout companyHolder = ViewBindings.findChildViewById(rootView, id);
      if (companyHolder == null) {
        break missingId;
      }

      id = R.id.custom_switch_button;
      DutySwitchButton customSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButton == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.info_holder;
      RelativeLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.log_out;
      ActiveActionRippleButtonView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.name_holder;
      LinearLayout nameHolder = ViewBindings.findChildViewById(rootView, id);
      if (nameHolder == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.phone_holder;
      LinearLayout phoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.profile_background_image_view;
      CircleImageView profileBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.profile_car_code;
      TextView profileCarCode = ViewBindings.findChildViewById(rootView, id);
      if (profileCarCode == null) {
        break missingId;
      }

      id = R.id.profile_car_license_plate;
      TextView profileCarLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (profileCarLicensePlate == null) {
        break missingId;
      }

      id = R.id.profile_company_name;
      TextView profileCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyName == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_phone_number;
      TextView profilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.profile_vehicle_type;
      TextView profileVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (profileVehicleType == null) {
        break missingId;
      }

      id = R.id.registration_number;
      TextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registration_number_holder;
      LinearLayout registrationNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_holder;
      LinearLayout vehicleHolder = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_info_data_holder;
      RelativeLayout vehicleInfoDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoDataHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_type_text;
      TextView vehicleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root of another type passes all
      // checks and then fails here with `ClassCastException`. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityProfileBinding((RelativeLayout) rootView, carCodeText, carLicensePlateText,
          companyHolder, customSwitchButton, holder, infoHolder, logOut, nameHolder, navigationView,
          phoneHolder, profileBackgroundImageView, profileCarCode, profileCarLicensePlate,
          profileCompanyName, profileImageView, profileName, profilePhoneNumber, profileVehicleType,
          registrationNumber, registrationNumberHolder, vehicleHolder, vehicleInfoDataHolder,
          vehicleTypeText);
    }
    // Turns the numeric ID into its full resource name, so a miss on `R.id.log_out` gives a name
    // ending in `id/log_out` rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so the failure reaches whoever called `bind` or `inflate`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
