/*
 * A job-details row for stops that adds a count text to the simple row. It supplies its own layout
 * and extends the parent's binding with one more lookup, so that layout also has to provide the
 * icon, text and divider views the parent's setters use.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calreren.driverphase2.R;

public class StopJobDetailsItemView extends SimpleJobDetailsItemView {

    public TextView stopsCountView;

    public StopJobDetailsItemView(Context context) {
        super(context);
    }

    public StopJobDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StopJobDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stop_job_details_item_view;
    }

    @Override
    public void bindViews(View view) {
        // Parent binding runs first, so the icon, text and divider fields are also looked up in
        // this layout.
        super.bindViews(view);
        stopsCountView = (TextView) view.findViewById(R.id.count);
    }

    public void setStopsCount(String stopsCount) {
        this.stopsCountView.setText(stopsCount);
    }
}
