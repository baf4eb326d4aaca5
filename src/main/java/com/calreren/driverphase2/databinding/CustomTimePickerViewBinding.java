/*
 * Holds direct references to the views of the custom_time_picker_view layout, so callers can reach
 * them without repeated lookups. Both inflate overloads parse that layout and hand its root to
 * bind. bind resolves every required child id in a fixed order. It then either builds the binding
 * through the constructor or throws an exception naming the first id it could not find. Every
 * field is final and set once in the constructor, and getRoot returns the same RelativeLayout that
 * bind was given.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.CustomTimePickerItem;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Besides the root,
 * the fields are the 34 child views that bind finds: 24 CustomTimePickerItem views, four
 * LinearLayouts, two FrameLayouts, three TextViews and one RippleButtonView.
 */
public final class CustomTimePickerViewBinding implements ViewBinding {
    /**
     * The inflated layout's top-level view; bind casts whatever view it is given to
     * RelativeLayout, so this is the very object the caller passed to bind.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The NonNull annotations hold because bind calls the constructor only after every lookup has
     * returned a view.
     */
    @NonNull
    public final FrameLayout amHolder;

    @NonNull
    public final TextView amTextView;

    @NonNull
    public final LinearLayout bottomHoursHolder;

    @NonNull
    public final LinearLayout bottomMinutesHolder;

    @NonNull
    public final CustomTimePickerItem eightHours;

    @NonNull
    public final CustomTimePickerItem elevenHours;

    @NonNull
    public final CustomTimePickerItem fifteenMinutes;

    @NonNull
    public final CustomTimePickerItem fiftyFiveMinutes;

    @NonNull
    public final CustomTimePickerItem fiftyMinutes;

    @NonNull
    public final CustomTimePickerItem fiveHours;

    @NonNull
    public final CustomTimePickerItem fiveMinutes;

    @NonNull
    public final CustomTimePickerItem fortyFiveMinutes;

    @NonNull
    public final CustomTimePickerItem fortyMinutes;

    @NonNull
    public final CustomTimePickerItem fourHours;

    /**
     * Unlike the fields ending in Minutes, this one is a plain TextView, found under the id
     * minutes.
     */
    @NonNull
    public final TextView minutes;

    @NonNull
    public final CustomTimePickerItem nineHours;

    @NonNull
    public final CustomTimePickerItem oneHour;

    @NonNull
    public final FrameLayout pmHolder;

    @NonNull
    public final TextView pmTextView;

    @NonNull
    public final RippleButtonView setTimeButton;

    @NonNull
    public final CustomTimePickerItem sevenHours;

    @NonNull
    public final CustomTimePickerItem sixHours;

    @NonNull
    public final CustomTimePickerItem tenHours;

    @NonNull
    public final CustomTimePickerItem tenMinutes;

    @NonNull
    public final CustomTimePickerItem thirtyFiveMinutes;

    @NonNull
    public final CustomTimePickerItem thirtyMinutes;

    @NonNull
    public final CustomTimePickerItem threeHours;

    @NonNull
    public final LinearLayout topHoursHolder;

    @NonNull
    public final LinearLayout topMinutesHolder;

    @NonNull
    public final CustomTimePickerItem twelveHours;

    @NonNull
    public final CustomTimePickerItem twentyFiveMinutes;

    @NonNull
    public final CustomTimePickerItem twentyMinutes;

    @NonNull
    public final CustomTimePickerItem twoHours;

    @NonNull
    public final CustomTimePickerItem zeroMinutes;

    /**
     * Only stores the given views and checks nothing, so a caller using it directly must pass
     * views that belong to one inflated layout. After rootView, the parameters follow the
     * alphabetical order of the field names, and bind passes its locals in that same order.
     */
    public CustomTimePickerViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout amHolder,
            @NonNull TextView amTextView, @NonNull LinearLayout bottomHoursHolder,
            @NonNull LinearLayout bottomMinutesHolder, @NonNull CustomTimePickerItem eightHours,
            @NonNull CustomTimePickerItem elevenHours, @NonNull CustomTimePickerItem fifteenMinutes,
            @NonNull CustomTimePickerItem fiftyFiveMinutes, @NonNull CustomTimePickerItem fiftyMinutes,
            @NonNull CustomTimePickerItem fiveHours, @NonNull CustomTimePickerItem fiveMinutes,
            @NonNull CustomTimePickerItem fortyFiveMinutes, @NonNull CustomTimePickerItem fortyMinutes,
            @NonNull CustomTimePickerItem fourHours, @NonNull TextView minutes,
            @NonNull CustomTimePickerItem nineHours, @NonNull CustomTimePickerItem oneHour,
            @NonNull FrameLayout pmHolder, @NonNull TextView pmTextView,
            @NonNull RippleButtonView setTimeButton, @NonNull CustomTimePickerItem sevenHours,
            @NonNull CustomTimePickerItem sixHours, @NonNull CustomTimePickerItem tenHours,
            @NonNull CustomTimePickerItem tenMinutes, @NonNull CustomTimePickerItem thirtyFiveMinutes,
            @NonNull CustomTimePickerItem thirtyMinutes, @NonNull CustomTimePickerItem threeHours,
            @NonNull LinearLayout topHoursHolder, @NonNull LinearLayout topMinutesHolder,
            @NonNull CustomTimePickerItem twelveHours, @NonNull CustomTimePickerItem twentyFiveMinutes,
            @NonNull CustomTimePickerItem twentyMinutes, @NonNull CustomTimePickerItem twoHours,
            @NonNull CustomTimePickerItem zeroMinutes) {
        this.rootView = rootView;
        this.amHolder = amHolder;
        this.amTextView = amTextView;
        this.bottomHoursHolder = bottomHoursHolder;
        this.bottomMinutesHolder = bottomMinutesHolder;
        this.eightHours = eightHours;
        this.elevenHours = elevenHours;
        this.fifteenMinutes = fifteenMinutes;
        this.fiftyFiveMinutes = fiftyFiveMinutes;
        this.fiftyMinutes = fiftyMinutes;
        this.fiveHours = fiveHours;
        this.fiveMinutes = fiveMinutes;
        this.fortyFiveMinutes = fortyFiveMinutes;
        this.fortyMinutes = fortyMinutes;
        this.fourHours = fourHours;
        this.minutes = minutes;
        this.nineHours = nineHours;
        this.oneHour = oneHour;
        this.pmHolder = pmHolder;
        this.pmTextView = pmTextView;
        this.setTimeButton = setTimeButton;
        this.sevenHours = sevenHours;
        this.sixHours = sixHours;
        this.tenHours = tenHours;
        this.tenMinutes = tenMinutes;
        this.thirtyFiveMinutes = thirtyFiveMinutes;
        this.thirtyMinutes = thirtyMinutes;
        this.threeHours = threeHours;
        this.topHoursHolder = topHoursHolder;
        this.topMinutesHolder = topMinutesHolder;
        this.twelveHours = twelveHours;
        this.twentyFiveMinutes = twentyFiveMinutes;
        this.twentyMinutes = twentyMinutes;
        this.twoHours = twoHours;
        this.zeroMinutes = zeroMinutes;
    }

    /**
     * Returns the root typed as RelativeLayout rather than View, so callers can use
     * layout-specific methods without a cast; this is the view to add to a parent or set as
     * content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent, and the caller decides where it goes.
     */
    @NonNull
    public static CustomTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since it is used
     * directly for addView.
     */
    @NonNull
    public static CustomTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent, while the attaching itself is left to the explicit addView below, so it happens
        // only on request.
        View root = inflater.inflate(R.layout.custom_time_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh root goes through the same checks as any view handed to bind, so a layout
        // lacking a required id fails here with bind's exception.
        return bind(root);
    }

    /**
     * Resolves each required child under rootView and fails fast on the first one that is absent.
     * Lookups run in alphabetical id order, so if both eight_hours and zero_minutes were missing,
     * the message would name eight_hours, because its check comes first and breaks out.
     */
    @NonNull
    public static CustomTimePickerViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just returned null, which the error message then reports.
        int id;
        // Each break leaves this block, skips the constructor call and lands on the throw below;
        // the return at the end of the block is reached only when every lookup succeeded.
        missingId: {
            id = R.id.am_holder;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the id. Its generic result is cast to the declared type on assignment, so a
            // view with the right id but another class fails with ClassCastException, not with the
            // missing-id message.
            FrameLayout amHolder = ViewBindings.findChildViewById(rootView, id);
            if (amHolder == null) {
                break missingId;
            }

            id = R.id.am_text_view;
            TextView amTextView = ViewBindings.findChildViewById(rootView, id);
            if (amTextView == null) {
                break missingId;
            }

            id = R.id.bottom_hours_holder;
            LinearLayout bottomHoursHolder = ViewBindings.findChildViewById(rootView, id);
            if (bottomHoursHolder == null) {
                break missingId;
            }

            id = R.id.bottom_minutes_holder;
            LinearLayout bottomMinutesHolder = ViewBindings.findChildViewById(rootView, id);
            if (bottomMinutesHolder == null) {
                break missingId;
            }

            id = R.id.eight_hours;
            CustomTimePickerItem eightHours = ViewBindings.findChildViewById(rootView, id);
            if (eightHours == null) {
                break missingId;
            }

            id = R.id.eleven_hours;
            CustomTimePickerItem elevenHours = ViewBindings.findChildViewById(rootView, id);
            if (elevenHours == null) {
                break missingId;
            }

            id = R.id.fifteen_minutes;
            CustomTimePickerItem fifteenMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fifteenMinutes == null) {
                break missingId;
            }

            id = R.id.fifty_five_minutes;
            CustomTimePickerItem fiftyFiveMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fiftyFiveMinutes == null) {
                break missingId;
            }

            id = R.id.fifty_minutes;
            CustomTimePickerItem fiftyMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fiftyMinutes == null) {
                break missingId;
            }

            id = R.id.five_hours;
            CustomTimePickerItem fiveHours = ViewBindings.findChildViewById(rootView, id);
            if (fiveHours == null) {
                break missingId;
            }

            id = R.id.five_minutes;
            CustomTimePickerItem fiveMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fiveMinutes == null) {
                break missingId;
            }

            id = R.id.forty_five_minutes;
            CustomTimePickerItem fortyFiveMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fortyFiveMinutes == null) {
                break missingId;
            }

            id = R.id.forty_minutes;
            CustomTimePickerItem fortyMinutes = ViewBindings.findChildViewById(rootView, id);
            if (fortyMinutes == null) {
                break missingId;
            }

            id = R.id.four_hours;
            CustomTimePickerItem fourHours = ViewBindings.findChildViewById(rootView, id);
            if (fourHours == null) {
                break missingId;
            }

            id = R.id.minutes;
            TextView minutes = ViewBindings.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }

            id = R.id.nine_hours;
            CustomTimePickerItem nineHours = ViewBindings.findChildViewById(rootView, id);
            if (nineHours == null) {
                break missingId;
            }

            id = R.id.one_hour;
            CustomTimePickerItem oneHour = ViewBindings.findChildViewById(rootView, id);
            if (oneHour == null) {
                break missingId;
            }

            id = R.id.pm_holder;
            FrameLayout pmHolder = ViewBindings.findChildViewById(rootView, id);
            if (pmHolder == null) {
                break missingId;
            }

            id = R.id.pm_text_view;
            TextView pmTextView = ViewBindings.findChildViewById(rootView, id);
            if (pmTextView == null) {
                break missingId;
            }

            id = R.id.set_time_button;
            RippleButtonView setTimeButton = ViewBindings.findChildViewById(rootView, id);
            if (setTimeButton == null) {
                break missingId;
            }

            id = R.id.seven_hours;
            CustomTimePickerItem sevenHours = ViewBindings.findChildViewById(rootView, id);
            if (sevenHours == null) {
                break missingId;
            }

            id = R.id.six_hours;
            CustomTimePickerItem sixHours = ViewBindings.findChildViewById(rootView, id);
            if (sixHours == null) {
                break missingId;
            }

            id = R.id.ten_hours;
            CustomTimePickerItem tenHours = ViewBindings.findChildViewById(rootView, id);
            if (tenHours == null) {
                break missingId;
            }

            id = R.id.ten_minutes;
            CustomTimePickerItem tenMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tenMinutes == null) {
                break missingId;
            }

            id = R.id.thirty_five_minutes;
            CustomTimePickerItem thirtyFiveMinutes = ViewBindings.findChildViewById(rootView, id);
            if (thirtyFiveMinutes == null) {
                break missingId;
            }

            id = R.id.thirty_minutes;
            CustomTimePickerItem thirtyMinutes = ViewBindings.findChildViewById(rootView, id);
            if (thirtyMinutes == null) {
                break missingId;
            }

            id = R.id.three_hours;
            CustomTimePickerItem threeHours = ViewBindings.findChildViewById(rootView, id);
            if (threeHours == null) {
                break missingId;
            }

            id = R.id.top_hours_holder;
            LinearLayout topHoursHolder = ViewBindings.findChildViewById(rootView, id);
            if (topHoursHolder == null) {
                break missingId;
            }

            id = R.id.top_minutes_holder;
            LinearLayout topMinutesHolder = ViewBindings.findChildViewById(rootView, id);
            if (topMinutesHolder == null) {
                break missingId;
            }

            id = R.id.twelve_hours;
            CustomTimePickerItem twelveHours = ViewBindings.findChildViewById(rootView, id);
            if (twelveHours == null) {
                break missingId;
            }

            id = R.id.twenty_five_minutes;
            CustomTimePickerItem twentyFiveMinutes = ViewBindings.findChildViewById(rootView, id);
            if (twentyFiveMinutes == null) {
                break missingId;
            }

            id = R.id.twenty_minutes;
            CustomTimePickerItem twentyMinutes = ViewBindings.findChildViewById(rootView, id);
            if (twentyMinutes == null) {
                break missingId;
            }

            id = R.id.two_hours;
            CustomTimePickerItem twoHours = ViewBindings.findChildViewById(rootView, id);
            if (twoHours == null) {
                break missingId;
            }

            id = R.id.zero_minutes;
            CustomTimePickerItem zeroMinutes = ViewBindings.findChildViewById(rootView, id);
            if (zeroMinutes == null) {
                break missingId;
            }

            // Every lookup has returned non-null at this point. The cast assumes the layout's
            // top-level element is a RelativeLayout; any other root type throws ClassCastException
            // instead of the missing-id exception.
            return new CustomTimePickerViewBinding((RelativeLayout) rootView, amHolder, amTextView,
                    bottomHoursHolder, bottomMinutesHolder, eightHours, elevenHours, fifteenMinutes,
                    fiftyFiveMinutes, fiftyMinutes, fiveHours, fiveMinutes, fortyFiveMinutes,
                    fortyMinutes, fourHours, minutes, nineHours, oneHour, pmHolder, pmTextView,
                    setTimeButton, sevenHours, sixHours, tenHours, tenMinutes, thirtyFiveMinutes,
                    thirtyMinutes, threeHours, topHoursHolder, topMinutesHolder, twelveHours,
                    twentyFiveMinutes, twentyMinutes, twoHours, zeroMinutes);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message says which view is absent instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
