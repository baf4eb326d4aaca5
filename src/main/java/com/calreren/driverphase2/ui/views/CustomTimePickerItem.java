/*
 * A selectable label for the time picker that shows text and switches between an active look, with
 * a visible background and primary text color, and an inactive look with the background gone. The
 * base class is given the layout, the styleable attributes and the binding step, and the starting
 * text comes from the first attribute of the CustomTimePickerItem styleable.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;

public class CustomTimePickerItem extends BaseCompoundView {
    public FrameLayout background;
    public TextView itemText;

    /**
     * Holds the selection flag only; the look changes through setActive, so assigning this field
     * directly leaves the view as it was.
     */
    public boolean active = false;

    public CustomTimePickerItem(Context context) {
        super(context);
    }

    public CustomTimePickerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimePickerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemText(String text) {
        itemText.setText(text);
    }

    public String getItemText() {
        return itemText.getText().toString();
    }

    private void setItemTextColor(int color) {
        itemText.setTextColor(color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_time_picker_item;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);

        background = root.findViewById(R.id.item_background);
        itemText = root.findViewById(R.id.item_text);
    }

    @Override
    public int[] getStyleableId() {
        return R.styleable.CustomTimePickerItem;
    }

    @Override
    public void getParams(TypedArray typedArray) {
        super.getParams(typedArray);
        // Index 0 is the first attribute of the styleable; itemText must already be bound here, or
        // setItemText throws NullPointerException.
        setItemText(typedArray.getString(0));
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if(active) {
            background.setVisibility(VISIBLE);
            setItemTextColor(getResources().getColor(R.color.primary));
        } else {
            background.setVisibility(GONE);
            setItemTextColor(getResources().getColor(R.color.secondary_light));
        }
    }


}
