/*
 * A job-details row with an icon, one line of text and a bottom divider. hideableUnderline and
 * isLast both set the divider's visibility, GONE for true and VISIBLE for false, so whichever runs
 * last decides it; only isLast also records its flag in last. StopJobDetailsItemView extends this
 * class and reuses its binding and setters.
 */
package com.calreren.driverphase2.ui.views.redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;

public class SimpleJobDetailsItemView extends BaseCompoundView implements HideableUnderline {

    public ImageView iconImage;
    public TextView infoTextView;
    public View bottomLine;

    /**
     * Holds the latest isLast argument. hideableUnderline leaves it alone, so it can disagree with
     * the divider's actual visibility.
     */
    public boolean last = false;

    public SimpleJobDetailsItemView(Context context) {
        super(context);
    }

    public SimpleJobDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleJobDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_job_details_item_view;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        iconImage = (ImageView) view.findViewById(R.id.image_icon);
        infoTextView = (TextView) view.findViewById(R.id.info_text_view);
        bottomLine = view.findViewById(R.id.bottom_line);
    }

    @Override
    public void hideableUnderline(boolean hide) {
        if (hide) {
            bottomLine.setVisibility(GONE);
        } else {
            bottomLine.setVisibility(VISIBLE);
        }
    }

    public void isLast(boolean last) {
        this.last = last;
        if (last) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setIconImage(int iconImage) {
        // The resource is set as the ImageView's background, not its image source, so it is drawn
        // behind any src the layout sets.
        this.iconImage.setBackgroundResource(iconImage);
    }

    public void setInfoText(String infoText) {
        this.infoTextView.setText(infoText);
    }
}
