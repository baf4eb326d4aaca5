/*
 * Builds a collapsible time-off card with a header that shows or hides the info section, a main
 * picker, extra picker slots added by a button, and a full-day checkbox. Checking full day dims
 * and disables the main picker, and disables the add button and every slot already added.
 * Unchecking reverses all of it.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public class TimeOffCardView extends BaseCompoundView {
    public RippleButtonView addSlotButton;
    public LinearLayout slotHolder, infoHolder;
    public RelativeLayout cardHolder, pickerHolder;
    public ImageView arrowView;
    public TimeOffPickerView pickerView;
    public CheckBox fullDayCheckBox;
    /**
     * Starts true, so the first header tap collapses the info section.
     */
    public boolean expanded = true;

    public TimeOffCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_off_card_view;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        addSlotButton = view.findViewById(R.id.add_today_slot_button);
        // Each tap appends a new `TimeOffPickerView`. `slotHolder` is looked up further down, but
        // it is already set by the time a click can arrive.
        addSlotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slotHolder.addView(new TimeOffPickerView(getContext()));
            }
        });
        arrowView = view.findViewById(R.id.arrow);
        slotHolder = view.findViewById(R.id.slot_holder);
        infoHolder = view.findViewById(R.id.info_holder);
        pickerHolder = view.findViewById(R.id.picker_holder);
        pickerView = view.findViewById(R.id.picker_view);
        fullDayCheckBox = view.findViewById(R.id.today_full_day_check_box);
        fullDayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Alpha 0.3 is only a visual cue; the actual disabling is done by
                    // `setViewsEnabled`.
                    pickerHolder.setAlpha(0.3f);
                    pickerView.setViewsEnabled(false);
                    addSlotButton.setEnabled(false);
                    // The cast requires that `slotHolder` holds only `TimeOffPickerView` children;
                    // any other child would throw `ClassCastException`.
                    for (int i = 0; i < slotHolder.getChildCount(); ++i) {
                        ((TimeOffPickerView)slotHolder.getChildAt(i)).setViewsEnabled(false);
                    }
                } else {
                    pickerHolder.setAlpha(1.0f);
                    pickerView.setViewsEnabled(true);
                    addSlotButton.setEnabled(true);
                    for (int i = 0; i < slotHolder.getChildCount(); ++i) {
                        ((TimeOffPickerView)slotHolder.getChildAt(i)).setViewsEnabled(true);
                    }
                }
            }
        });
        cardHolder = view.findViewById(R.id.card_holder);
        cardHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    infoHolder.setVisibility(View.GONE);
                    // Flipping the arrow on its X axis points it the other way without swapping
                    // its drawable.
                    arrowView.setRotationX(180f);
                } else {
                    infoHolder.setVisibility(View.VISIBLE);
                    arrowView.setRotationX(0f);
                }
                // Toggled after the visibility change, so `expanded` describes the state just
                // applied.
                expanded = !expanded;
            }
        });
    }

    public TimeOffCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeOffCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
