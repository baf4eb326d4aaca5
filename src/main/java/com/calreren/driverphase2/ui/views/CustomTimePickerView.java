/*
 * A time picker made of twelve hour items, twelve minute items and an AM/PM pair. bindViews finds
 * every child, gathers hours and minutes into two lists and wires each item's click to selectHour
 * or selectMinute, which keep at most one item active in each list. The AM and PM holders recolor
 * their labels and set two flags that exclude each other. getSelectedButtons reads the active
 * items' texts and the chosen label back into one string, and resetAllButtons returns everything
 * to the unselected state.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;

import java.util.ArrayList;

public class CustomTimePickerView extends BaseCompoundView {
    /**
     * The displayed text of these labels is also what getSelectedButtons returns for the period.
     */
    public TextView amText;
    public TextView pmText;

    public CustomTimePickerItem zeroMinutes;
    public CustomTimePickerItem fiveMinutes;
    public CustomTimePickerItem tenMinutes;
    public CustomTimePickerItem fifteenMinutes;
    public CustomTimePickerItem twentyMinutes;
    public CustomTimePickerItem twentyFiveMinutes;
    public CustomTimePickerItem thirtyMinutes;
    public CustomTimePickerItem thirtyFiveMinutes;
    public CustomTimePickerItem fortyMinutes;
    public CustomTimePickerItem fortyFiveMinutes;
    public CustomTimePickerItem fiftyMinutes;
    public CustomTimePickerItem fiftyFiveMinutes;

    public CustomTimePickerItem oneHour;
    public CustomTimePickerItem twoHours;
    public CustomTimePickerItem threeHours;
    public CustomTimePickerItem fourHours;
    public CustomTimePickerItem fiveHours;
    public CustomTimePickerItem sixHours;
    public CustomTimePickerItem sevenHours;
    public CustomTimePickerItem eightHours;
    public CustomTimePickerItem nineHours;
    public CustomTimePickerItem tenHours;
    public CustomTimePickerItem elevenHours;
    public CustomTimePickerItem twelveHours;

    public FrameLayout amHolder;
    public FrameLayout pmHolder;

    /**
     * Filled in bindViews in binding order; all selection code walks these lists, so an item left
     * out of them is never selectable or reported.
     */
    public ArrayList<CustomTimePickerItem> minuteItems;
    public ArrayList<CustomTimePickerItem> hourItems;

    /**
     * Both are false until a holder is tapped and again after resetAllButtons; the click handlers
     * never set both to true.
     */
    public boolean amSelected = false;
    public boolean pmSelected = false;

    public CustomTimePickerView(Context context) {
        super(context);
    }

    public CustomTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_time_picker_view;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);

        amText = root.findViewById(R.id.am_text_view);
        pmText = root.findViewById(R.id.pm_text_view);

        amHolder = root.findViewById(R.id.am_holder);
        pmHolder = root.findViewById(R.id.pm_holder);

        // Tapping AM paints it in the accent color, dims PM to secondary and flips the flags;
        // tapping it again just repeats the same state.
        amHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                amText.setTextColor(getResources().getColor(R.color.accent));
                pmText.setTextColor(getResources().getColor(R.color.secondary));
                amSelected = true;
                pmSelected = false;
            }

        });

        pmHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                amText.setTextColor(getResources().getColor(R.color.secondary));
                pmText.setTextColor(getResources().getColor(R.color.accent));
                pmSelected = true;
                amSelected = false;
            }
        });

        zeroMinutes = root.findViewById(R.id.zero_minutes);
        fiveMinutes = root.findViewById(R.id.five_minutes);
        tenMinutes = root.findViewById(R.id.ten_minutes);
        fifteenMinutes = root.findViewById(R.id.fifteen_minutes);
        twentyMinutes = root.findViewById(R.id.twenty_minutes);
        twentyFiveMinutes = root.findViewById(R.id.twenty_five_minutes);
        thirtyMinutes = root.findViewById(R.id.thirty_minutes);
        thirtyFiveMinutes = root.findViewById(R.id.thirty_five_minutes);
        fortyMinutes = root.findViewById(R.id.forty_minutes);
        fortyFiveMinutes = root.findViewById(R.id.forty_five_minutes);
        fiftyMinutes = root.findViewById(R.id.fifty_minutes);
        fiftyFiveMinutes = root.findViewById(R.id.fifty_five_minutes);

        oneHour = root.findViewById(R.id.one_hour);
        twoHours = root.findViewById(R.id.two_hours);
        threeHours = root.findViewById(R.id.three_hours);
        fourHours = root.findViewById(R.id.four_hours);
        fiveHours = root.findViewById(R.id.five_hours);
        sixHours = root.findViewById(R.id.six_hours);
        sevenHours = root.findViewById(R.id.seven_hours);
        eightHours = root.findViewById(R.id.eight_hours);
        nineHours = root.findViewById(R.id.nine_hours);
        tenHours = root.findViewById(R.id.ten_hours);
        elevenHours = root.findViewById(R.id.eleven_hours);
        twelveHours = root.findViewById(R.id.twelve_hours);

        // The lists are created anew on each bindViews call, so they hold only the items of the
        // current layout.
        minuteItems = new ArrayList<>();
        hourItems = new ArrayList<>();

        minuteItems.add(zeroMinutes);
        minuteItems.add(fiveMinutes);
        minuteItems.add(tenMinutes);
        minuteItems.add(fifteenMinutes);
        minuteItems.add(twentyMinutes);
        minuteItems.add(twentyFiveMinutes);
        minuteItems.add(thirtyMinutes);
        minuteItems.add(thirtyFiveMinutes);
        minuteItems.add(fortyMinutes);
        minuteItems.add(fortyFiveMinutes);
        minuteItems.add(fiftyMinutes);
        minuteItems.add(fiftyFiveMinutes);

        hourItems.add(oneHour);
        hourItems.add(twoHours);
        hourItems.add(threeHours);
        hourItems.add(fourHours);
        hourItems.add(fiveHours);
        hourItems.add(sixHours);
        hourItems.add(sevenHours);
        hourItems.add(eightHours);
        hourItems.add(nineHours);
        hourItems.add(tenHours);
        hourItems.add(elevenHours);
        hourItems.add(twelveHours);

        // The loop variable is final, so each anonymous listener captures its own item.
        for(final CustomTimePickerItem minuteItem : minuteItems) {
            minuteItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMinute(minuteItem);
                }
            });
        }

        for(final CustomTimePickerItem hourItem: hourItems) {
            hourItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectHour(hourItem);
                }
            });
        }
    }

    // Formats the selection as "hour:minute period".
    public String getSelectedButtons() {
        // Each part defaults to an empty string, so with nothing selected the result is ": ", and
        // with only an hour reading 7 it is "7: ".
        String selectedHour = "";
        String selectedMinute = "";
        String selectedTimeOfDay = "";

        // All items are scanned, and if several were active the last in list order would win;
        // selectHour keeps only one active.
        for(CustomTimePickerItem customTimePickerItem : hourItems) {
            if(customTimePickerItem.isActive()) {
                selectedHour = customTimePickerItem.getItemText();
            }
        }

        for(CustomTimePickerItem customTimePickerItem : minuteItems) {
            if(customTimePickerItem.isActive()) {
                selectedMinute = customTimePickerItem.getItemText();
            }
        }

        // PM is checked second, so it would override AM; the click handlers keep only one flag
        // set.
        if(amSelected) {
            selectedTimeOfDay = amText.getText().toString();
        }

        if(pmSelected) {
            selectedTimeOfDay = pmText.getText().toString();
        }

        // Example: an active hour reading 3, a minute reading 05 and a PM label reading PM give
        // "3:05 PM"; the string is built from displayed labels, not from numbers.
        return selectedHour + ":" + selectedMinute + " " + selectedTimeOfDay;
    }

    /**
     * Deactivates every hour item, the target included, then activates the target, so the group
     * acts like radio buttons whatever was active before.
     */
    public final void selectHour(CustomTimePickerItem customTimePickerItem) {
        for(CustomTimePickerItem customTimePickerItem1: hourItems) {
            customTimePickerItem1.setActive(false);
        }

        customTimePickerItem.setActive(true);
    }

    /**
     * Same radio-style rule as selectHour, applied to the minute list.
     */
    public final void selectMinute(CustomTimePickerItem customTimePickerItem) {
        for(CustomTimePickerItem customTimePickerItem1 : minuteItems) {
            customTimePickerItem1.setActive(false);
        }

        customTimePickerItem.setActive(true);
    }

    /**
     * Clears both lists and both flags and paints both period labels in the secondary color, so
     * getSelectedButtons returns ": " afterwards.
     */
    public void resetAllButtons() {
        for(CustomTimePickerItem customTimePickerItem1: hourItems) {
            customTimePickerItem1.setActive(false);
        }

        for(CustomTimePickerItem customTimePickerItem1 : minuteItems) {
            customTimePickerItem1.setActive(false);
        }

        amSelected = false;
        pmSelected = false;


        pmText.setTextColor(this.getResources().getColor(R.color.secondary));
        amText.setTextColor(this.getResources().getColor(R.color.secondary));
    }
}
