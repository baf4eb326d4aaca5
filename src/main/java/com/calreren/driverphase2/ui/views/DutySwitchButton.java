/*
 * Shows an on-duty/off-duty toggle made of a switch and a status label inside a rounded holder.
 * `onDuty` and `offDuty` restyle the label's text and colour, the holder background and the switch
 * tints. When the user toggles, the view restyles itself and then reports the new state to the
 * registered `OnDutyListener`. The `programmaticChange` flag is raised around that report, so
 * `setChecked` calls made from inside the listener update the switch without firing the callback
 * again.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calreren.driverphase2.R;

public class DutySwitchButton extends BaseCompoundView {
    /**
     * Tint colours for the switch track and thumb in each state. They are public, so callers can
     * change them before the next restyle.
     */
    public int onTrackColor = Color.parseColor("#f1f7e7"),
            offTrackColor = Color.parseColor("#e5e5e5"),
            onThumbColor = Color.parseColor("#8bc030"),
            offThumbColor = Color.parseColor("#fafafa");
    public Switch toggleSwitch;
    public TextView statusText;
    public FrameLayout switchHolder;
    public boolean programmaticChange = false;
    public OnDutyListener dutyListener;

    public DutySwitchButton(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.duty_switch_button;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        statusText = findViewById(R.id.dashboard_header_duty_text);
        toggleSwitch = findViewById(R.id.dashboard_header_switch);
        switchHolder = findViewById(R.id.switch_holder);

        // Initial tints only: the thumb starts white whatever the state, and the track follows the
        // switch's current checked value until `onDuty` or `offDuty` runs.
        toggleSwitch.getThumbDrawable().setTint(Color.WHITE);
        toggleSwitch.getTrackDrawable().setTint(toggleSwitch.isChecked() ? onTrackColor : offTrackColor);
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made while the listener is being notified, so a `setChecked`
                // call from inside the listener neither restyles twice nor re-enters the listener.
                if (programmaticChange) {
                    return;
                }

                if (isChecked) {
                    onDuty();
                } else {
                    offDuty();
                }

                programmaticChange = true;

                if (dutyListener != null) {
                    dutyListener.onDutyStateChanged(DutySwitchButton.this, isChecked);
                }

                programmaticChange = false;
            }
        });
    }

    public boolean isChecked() {
        return toggleSwitch.isChecked();
    }

    public final void onDuty() {
        statusText.setText(R.string.on_duty);
        switchHolder.setBackgroundResource(R.drawable.switch_rounded_background_green);
        statusText.setTextColor(getResources().getColor(R.color.secondary));
        toggleSwitch.getTrackDrawable().setTint(onTrackColor);
        toggleSwitch.getThumbDrawable().setTint(onThumbColor);
    }

    public final void offDuty() {
        statusText.setText(R.string.off_duty);
        switchHolder.setBackgroundResource(R.drawable.switch_rounded_background_grey);
        statusText.setTextColor(getResources().getColor(R.color.text_default_hint));
        toggleSwitch.getTrackDrawable().setTint(offTrackColor);
        toggleSwitch.getThumbDrawable().setTint(offThumbColor);
    }

    /**
     * Outside a listener callback this only moves the switch, which then fires `onCheckedChanged`
     * and restyles through it. Inside one, that callback returns early, so the restyle is done
     * here instead, and only when the value actually differs.
     */
    public void setChecked(boolean checked) {
        if (programmaticChange) {
            if (checked != toggleSwitch.isChecked()) {
                if (checked) {
                    onDuty();
                } else {
                    offDuty();
                }
            }
        }

        toggleSwitch.setChecked(checked);
    }

    public void setOnDutyListener(OnDutyListener listener) {
        this.dutyListener = listener;
    }

    public interface OnDutyListener {
        void onDutyStateChanged(DutySwitchButton switchButton, boolean onDuty);
    }

    public DutySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DutySwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
