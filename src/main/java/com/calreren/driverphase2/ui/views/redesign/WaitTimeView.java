/*
 * Shows a running wait time and offers a control to stop it. setTimeInMS splits a millisecond
 * count into hours, minutes and seconds and formats them through a string resource. The stop
 * view's click handler asks the WaitTimeManager singleton whether waiting is active and, if so,
 * stops it with the trip id and code that the manager itself reports. The view keeps no wait state
 * of its own.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.managers.WaitTimeManager;
import com.calreren.driverphase2.ui.views.BaseCompoundView;

public class WaitTimeView extends BaseCompoundView {

    public TextView waitTimeView;
    public TextView stopWaitTimeView;

    public WaitTimeView(Context context) {
        super(context);
    }

    public WaitTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_wait_time;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        this.waitTimeView = (TextView) view.findViewById(R.id.wait_time_text_view);
        this.stopWaitTimeView = (TextView) view.findViewById(R.id.stop_wait_time);
        this.stopWaitTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while nothing is waiting does nothing. The trip id and code come from
                // the manager, not from this view.
                if (WaitTimeManager.getInstance().isWaiting()) {
                    long tripID = WaitTimeManager.getInstance().getTripId();
                    String tripCode = WaitTimeManager.getInstance().getTripCode();
                    WaitTimeManager.getInstance().stopWaitTime(tripID, tripCode);
                }
            }
        });
    }

    public void setTimeInMS(long timeInMS) {
        // Integer division drops leftover milliseconds. Example: 3,725,999 ms gives 3725 s, so hh
        // is 1, mm is 2 and ss is 5.
        long seconds = timeInMS / 1000;
        // Hours are not wrapped at 24, so 90,000 s shows as 25 hours.
        int hh = (int) (seconds / 3600L);
        int mm = (int) (seconds % 3600L / 60L);
        int ss = (int) (seconds % 60L);
        waitTimeView.setText(getContext().getString(R.string.wait_time_running_hours_minutes_seconds, hh, mm, ss));
    }
}
