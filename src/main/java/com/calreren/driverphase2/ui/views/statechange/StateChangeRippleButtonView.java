/*
 * RippleButtonView variant that inflates its own layout and shows its symbol image whenever a
 * caption is set.
 */
package com.calreren.driverphase2.ui.views.statechange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public class StateChangeRippleButtonView extends RippleButtonView {
    public StateChangeRippleButtonView(Context context) {
        super(context);
    }

    public StateChangeRippleButtonView(
        Context context,
        AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public StateChangeRippleButtonView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_state_change_ripple_button;
    }

    /**
     * Does not call the superclass setCaption: it writes the text straight into captionTextView
     * and then shows symbolImageView, so any other caption handling in RippleButtonView is
     * skipped.
     */
    @Override
    public void setCaption(String caption) {
        captionTextView.setText(caption);
        symbolImageView.setVisibility(View.VISIBLE);
    }
}
