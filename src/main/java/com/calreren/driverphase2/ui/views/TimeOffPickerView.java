/*
 * Lets the user set the start and end of one time-off slot with a single shared time picker.
 * Tapping either time text opens the picker and records, in startSelected or endSelected, which
 * text the next confirmation writes to. The set-time button then hides the picker and copies its
 * selected text into that field in bold accent styling. The delete button puts both fields back to
 * their from/to placeholders, hides itself and hides the picker. All child views are looked up in
 * bindViews, so the listeners and setViewsEnabled depend on it having run.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public class TimeOffPickerView extends BaseCompoundView {


  public CustomTimePickerView timePickerView;
  /**
   * These are target flags for the set-time button. Each tap on a time text sets its own flag and
   * clears the other, so at most one is true. Both start false, so pressing set before any tap
   * only hides the picker.
   */
  public boolean startSelected = false;
  public boolean endSelected = false;

  public TextView startTimeText;
  public TextView endTimeText;
  public RippleButtonView setTimeButton;
  public RippleButtonView deleteSlotButton;

  public TimeOffPickerView(Context context) {
    super(context);
  }

  public TimeOffPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TimeOffPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.time_off_picker_view;
  }

  @Override
  public void bindViews(View base) {
    super.bindViews(base);

    timePickerView = base.findViewById(R.id.time_picker_view);

    startTimeText = base.findViewById(R.id.today_start_time_text_view);
    endTimeText = base.findViewById(R.id.today_end_time_text_view);
    setTimeButton = base.findViewById(R.id.set_time_button);
    deleteSlotButton = base.findViewById(R.id.today_delete_slot_button);

    startTimeText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        timePickerView.setVisibility(VISIBLE);
        timePickerView.resetAllButtons();
        startSelected = true;
        endSelected = false;
        // Opening the picker also reveals the delete button, and only the delete button's own
        // handler hides it again.
        deleteSlotButton.setVisibility(VISIBLE);
      }
    });

    endTimeText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        timePickerView.setVisibility(VISIBLE);
        timePickerView.resetAllButtons();
        endSelected = true;
        startSelected = false;
        deleteSlotButton.setVisibility(VISIBLE);
      }
    });

    setTimeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        timePickerView.setVisibility(GONE);

        // Both checks run, but the flags exclude each other, so at most one field gets the picker
        // text. The flag is not cleared here, so a later set press writes to the same field again.
        if (startSelected) {
          startTimeText.setText(timePickerView.getSelectedButtons());
          startTimeText.setTextColor(getResources().getColor(R.color.accent));
          startTimeText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/sanfrancisco_display_bold.otf"));
        }

        if (endSelected) {
          endTimeText.setText(timePickerView.getSelectedButtons());
          endTimeText.setTextColor(getResources().getColor(R.color.accent));
          endTimeText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
              "fonts/sanfrancisco_display_bold.otf"));
        }
      }
    });

    deleteSlotButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both fields are cleared at once, whatever was selected, and the target flags keep their
        // values.
        startTimeText.setText(R.string.from);
        startTimeText
            .setTextColor(getResources().getColor(R.color.text_default_light));
        startTimeText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            "fonts/sanfrancisco_display_regular.otf"));
        endTimeText.setText(R.string.to);
        endTimeText.setTextColor(getResources().getColor(R.color.text_default_light));
        endTimeText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            "fonts/sanfrancisco_display_regular.otf"));
        // INVISIBLE, not GONE, keeps the button's layout space so the row does not shift.
        deleteSlotButton.setVisibility(INVISIBLE);
        timePickerView.setVisibility(GONE);
      }
    });
  }


  public void setViewsEnabled(boolean enabled) {
    startTimeText.setEnabled(enabled);
    endTimeText.setEnabled(enabled);
    deleteSlotButton.setEnabled(enabled);

    // The picker is hidden when enabling as well as when disabling, so disabling never leaves it
    // open.
    timePickerView.setVisibility(GONE);
  }
}
