/*
 * Renders a navigation bar with a title and an optional back arrow; tapping the arrow triggers the
 * host activity's back handling. The title and `showBack` are cached in fields, so the getters
 * return the last values set.
 */
package com.calreren.driverphase2.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;

public class NavigationView extends BaseCompoundView {
    private String title;
    private boolean showBack;
    public FrameLayout backArrowHolder;
    public TextView titleTextView;

    public NavigationView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navigation_view;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        backArrowHolder = view.findViewById(R.id.back_arrow_holder);
        titleTextView = view.findViewById(R.id.navigation_title);
        backArrowHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an `Activity` context can handle back; any other context, including a
                // wrapper around an activity, makes the tap do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity)getContext()).onBackPressed();
                }
            }
        });
    }

    public boolean getShowBack() {
        return showBack;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Needs `bindViews` to have run, because `backArrowHolder` is null until then. `GONE` is used
     * rather than `INVISIBLE` so the hidden arrow frees its layout space.
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        if (this.showBack) {
            backArrowHolder.setVisibility(VISIBLE);
        } else {
            backArrowHolder.setVisibility(GONE);
        }
    }

    /**
     * Same precondition: `titleTextView` must already be bound, or this throws.
     */
    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
