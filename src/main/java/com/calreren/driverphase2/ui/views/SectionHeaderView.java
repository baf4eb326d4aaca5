/*
 * Shows a section header image with a plus or minus icon that flips when the header image is
 * tapped. Only the icon and the `expanded` flag change; nothing else in this view is shown or
 * hidden.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.calreren.driverphase2.R;

public class SectionHeaderView extends BaseCompoundView {
    public ImageView headerImage, expandImage;
    public boolean expanded = false;

    public SectionHeaderView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_section_header;
    }

    /**
     * Shows minus while expanded and plus while collapsed. Until `setExpanded` first runs, the
     * icon is whatever the layout supplies.
     */
    public void expandIcon() {
        if (expanded) {
            expandImage.setImageResource(R.drawable.baseline_remove_black_24);
        } else {
            expandImage.setImageResource(R.drawable.baseline_add_black_24);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        expandIcon();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        headerImage = view.findViewById(R.id.header_image);
        expandImage = view.findViewById(R.id.header_expand_image);
        headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle goes through `setExpanded`, so the flag and the icon agree after
                // every tap.
                setExpanded(!expanded);
            }
        });
    }

    /**
     * Replaces only the header picture; the click listener on it stays attached.
     */
    public void setHeaderImageView(int resId) {
        headerImage.setImageResource(resId);
    }

    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
