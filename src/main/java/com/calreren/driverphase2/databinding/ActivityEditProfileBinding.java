/*
 * Binds the edit-profile layout to typed, non-null references for its RelativeLayout root and 31
 * descendant views, so callers reach each widget through a final field instead of repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. A tree inflated
 * elsewhere can go straight to bind. bind resolves every id in a fixed order and constructs the
 * binding only when all are found. The first missing id ends the search and surfaces as a
 * NullPointerException naming that resource, and the finished binding holds nothing but the
 * references.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adamstyrc.cookiecutter.CookieCutterImageView;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

/**
 * Holds one final reference per required view; bind is the path that checks each reference for
 * null before calling the constructor.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    /**
     * Root of the layout, which must be a RelativeLayout; getRoot returns it, and bind searches
     * beneath it for every other field.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView carCode;

    @NonNull
    public final EditText carCodeEditText;

    @NonNull
    public final RelativeLayout carCodeHolder;

    @NonNull
    public final TextView carInfo;

    @NonNull
    public final EditText carInfoEditText;

    @NonNull
    public final RelativeLayout carInfoHolder;

    @NonNull
    public final TextView carLicense;

    @NonNull
    public final EditText carLicenseEditText;

    @NonNull
    public final RelativeLayout carLicenseHolder;

    @NonNull
    public final FrameLayout cardView;

    @NonNull
    public final TextView chooseNewPhoto;

    @NonNull
    public final EditText companyEditText;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final RelativeLayout companyNameHolder;

    @NonNull
    public final CookieCutterImageView cropImageView;

    @NonNull
    public final RippleButtonView doneButtonHolder;

    @NonNull
    public final TextView driverName;

    @NonNull
    public final RelativeLayout driverNameHolder;

    @NonNull
    public final TextView driverPhone;

    @NonNull
    public final RelativeLayout driverPhoneHolder;

    @NonNull
    public final RelativeLayout editAlertDilaog;

    @NonNull
    public final RippleButtonView editImageHolder;

    @NonNull
    public final View focusGrabber;

    @NonNull
    public final RelativeLayout holder;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final EditText phoneEditText;

    @NonNull
    public final TextView takeNewPhoto;

    @NonNull
    public final TextView vehicleType;

    @NonNull
    public final EditText vehicleTypeEditText;

    @NonNull
    public final RelativeLayout vehicleTypeHolder;

    public ActivityEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView carCode,
            @NonNull EditText carCodeEditText, @NonNull RelativeLayout carCodeHolder, @NonNull TextView carInfo,
            @NonNull EditText carInfoEditText, @NonNull RelativeLayout carInfoHolder, @NonNull TextView carLicense,
            @NonNull EditText carLicenseEditText, @NonNull RelativeLayout carLicenseHolder,
            @NonNull FrameLayout cardView, @NonNull TextView chooseNewPhoto, @NonNull EditText companyEditText,
            @NonNull TextView companyName, @NonNull RelativeLayout companyNameHolder,
            @NonNull CookieCutterImageView cropImageView, @NonNull RippleButtonView doneButtonHolder,
            @NonNull TextView driverName, @NonNull RelativeLayout driverNameHolder, @NonNull TextView driverPhone,
            @NonNull RelativeLayout driverPhoneHolder, @NonNull RelativeLayout editAlertDilaog,
            @NonNull RippleButtonView editImageHolder, @NonNull View focusGrabber, @NonNull RelativeLayout holder,
            @NonNull EditText nameEditText, @NonNull NavigationView navigationView, @NonNull EditText phoneEditText,
            @NonNull TextView takeNewPhoto, @NonNull TextView vehicleType, @NonNull EditText vehicleTypeEditText,
            @NonNull RelativeLayout vehicleTypeHolder) {
        this.rootView = rootView;
        this.carCode = carCode;
        this.carCodeEditText = carCodeEditText;
        this.carCodeHolder = carCodeHolder;
        this.carInfo = carInfo;
        this.carInfoEditText = carInfoEditText;
        this.carInfoHolder = carInfoHolder;
        this.carLicense = carLicense;
        this.carLicenseEditText = carLicenseEditText;
        this.carLicenseHolder = carLicenseHolder;
        this.cardView = cardView;
        this.chooseNewPhoto = chooseNewPhoto;
        this.companyEditText = companyEditText;
        this.companyName = companyName;
        this.companyNameHolder = companyNameHolder;
        this.cropImageView = cropImageView;
        this.doneButtonHolder = doneButtonHolder;
        this.driverName = driverName;
        this.driverNameHolder = driverNameHolder;
        this.driverPhone = driverPhone;
        this.driverPhoneHolder = driverPhoneHolder;
        this.editAlertDilaog = editAlertDilaog;
        this.editImageHolder = editImageHolder;
        this.focusGrabber = focusGrabber;
        this.holder = holder;
        this.nameEditText = nameEditText;
        this.navigationView = navigationView;
        this.phoneEditText = phoneEditText;
        this.takeNewPhoto = takeNewPhoto;
        this.vehicleType = vehicleType;
        this.vehicleTypeEditText = vehicleTypeEditText;
        this.vehicleTypeHolder = vehicleTypeHolder;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
     * root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching; the root comes back
     * detached, and with no parent the root's own layout attributes are not turned into
     * LayoutParams.
     */
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * root; when false, parent may be null.
     */
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to true would make inflate return parent instead of the layout
        // root, which bind would then cast and search; passing parent here still lets the root's
        // layout attributes become LayoutParams suited to parent.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            // Adds the root as parent's last child, keeping the LayoutParams produced during
            // inflation.
            parent.addView(root);
        }
        // Binding runs after any attaching, so a missing view throws only once the root may
        // already sit in parent.
        return bind(root);
    }

    /**
     * rootView itself must be the RelativeLayout root of this layout, while each required child
     * may sit at any depth beneath it, since the lookup searches rootView's children and their
     * descendants but not rootView itself.
     */
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The labeled block acts as a jump target: any failed lookup breaks out to the error path
        // after it, while success returns from inside, so reaching the code after the block always
        // means some view was absent.
        missingId: {
            id = R.id.car_code;
            // The generic result is cast to the declared type on assignment, so a view that has
            // this id but a different class throws ClassCastException here rather than breaking
            // out.
            TextView carCode = ViewBindings.findChildViewById(rootView, id);
            if (carCode == null) {
                break missingId;
            }

            id = R.id.car_code_edit_text;
            EditText carCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (carCodeEditText == null) {
                break missingId;
            }

            id = R.id.car_code_holder;
            RelativeLayout carCodeHolder = ViewBindings.findChildViewById(rootView, id);
            if (carCodeHolder == null) {
                break missingId;
            }

            id = R.id.car_info;
            TextView carInfo = ViewBindings.findChildViewById(rootView, id);
            if (carInfo == null) {
                break missingId;
            }

            id = R.id.car_info_edit_text;
            EditText carInfoEditText = ViewBindings.findChildViewById(rootView, id);
            if (carInfoEditText == null) {
                break missingId;
            }

            id = R.id.car_info_holder;
            RelativeLayout carInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (carInfoHolder == null) {
                break missingId;
            }

            id = R.id.car_license;
            TextView carLicense = ViewBindings.findChildViewById(rootView, id);
            if (carLicense == null) {
                break missingId;
            }

            id = R.id.car_license_edit_text;
            EditText carLicenseEditText = ViewBindings.findChildViewById(rootView, id);
            if (carLicenseEditText == null) {
                break missingId;
            }

            id = R.id.car_license_holder;
            RelativeLayout carLicenseHolder = ViewBindings.findChildViewById(rootView, id);
            if (carLicenseHolder == null) {
                break missingId;
            }

            id = R.id.card_view;
            FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.choose_new_photo;
            TextView chooseNewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (chooseNewPhoto == null) {
                break missingId;
            }

            id = R.id.company_edit_text;
            EditText companyEditText = ViewBindings.findChildViewById(rootView, id);
            if (companyEditText == null) {
                break missingId;
            }

            id = R.id.company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.company_name_holder;
            RelativeLayout companyNameHolder = ViewBindings.findChildViewById(rootView, id);
            if (companyNameHolder == null) {
                break missingId;
            }

            id = R.id.crop_image_view;
            CookieCutterImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.done_button_holder;
            RippleButtonView doneButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (doneButtonHolder == null) {
                break missingId;
            }

            // Example: if only driver_name is absent, the sixteen earlier lookups succeed, id is
            // left at R.id.driver_name and the error names it; a second missing view later in the
            // order would never be reported.
            id = R.id.driver_name;
            TextView driverName = ViewBindings.findChildViewById(rootView, id);
            if (driverName == null) {
                break missingId;
            }

            id = R.id.driver_name_holder;
            RelativeLayout driverNameHolder = ViewBindings.findChildViewById(rootView, id);
            if (driverNameHolder == null) {
                break missingId;
            }

            id = R.id.driver_phone;
            TextView driverPhone = ViewBindings.findChildViewById(rootView, id);
            if (driverPhone == null) {
                break missingId;
            }

            id = R.id.driver_phone_holder;
            RelativeLayout driverPhoneHolder = ViewBindings.findChildViewById(rootView, id);
            if (driverPhoneHolder == null) {
                break missingId;
            }

            id = R.id.edit_alert_dilaog;
            RelativeLayout editAlertDilaog = ViewBindings.findChildViewById(rootView, id);
            if (editAlertDilaog == null) {
                break missingId;
            }

            id = R.id.edit_image_holder;
            RippleButtonView editImageHolder = ViewBindings.findChildViewById(rootView, id);
            if (editImageHolder == null) {
                break missingId;
            }

            id = R.id.focus_grabber;
            // Declared as plain View, so a view of any class under this id satisfies the lookup
            // and no narrower cast can fail.
            View focusGrabber = ViewBindings.findChildViewById(rootView, id);
            if (focusGrabber == null) {
                break missingId;
            }

            id = R.id.holder;
            RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.name_edit_text;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.phone_edit_text;
            EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText == null) {
                break missingId;
            }

            id = R.id.take_new_photo;
            TextView takeNewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (takeNewPhoto == null) {
                break missingId;
            }

            id = R.id.vehicle_type;
            TextView vehicleType = ViewBindings.findChildViewById(rootView, id);
            if (vehicleType == null) {
                break missingId;
            }

            id = R.id.vehicle_type_edit_text;
            EditText vehicleTypeEditText = ViewBindings.findChildViewById(rootView, id);
            if (vehicleTypeEditText == null) {
                break missingId;
            }

            // This is the last of the 31 lookups; passing it means every local is non-null.
            id = R.id.vehicle_type_holder;
            RelativeLayout vehicleTypeHolder = ViewBindings.findChildViewById(rootView, id);
            if (vehicleTypeHolder == null) {
                break missingId;
            }

            // The cast of rootView is checked only here, so a root of another class fails with
            // ClassCastException after all children were already found.
            return new ActivityEditProfileBinding((RelativeLayout) rootView, carCode, carCodeEditText,
                    carCodeHolder, carInfo, carInfoEditText, carInfoHolder, carLicense, carLicenseEditText,
                    carLicenseHolder, cardView, chooseNewPhoto, companyEditText, companyName, companyNameHolder,
                    cropImageView, doneButtonHolder, driverName, driverNameHolder, driverPhone, driverPhoneHolder,
                    editAlertDilaog, editImageHolder, focusGrabber, holder, nameEditText, navigationView,
                    phoneEditText, takeNewPhoto, vehicleType, vehicleTypeEditText, vehicleTypeHolder);
        }
        // id still holds the value assigned just before the failed lookup; getResourceName renders
        // it in package:type/entry form and itself throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partly filled binding keeps every field of any returned
        // binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
