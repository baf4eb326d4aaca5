/*
 * Implements a swipe-to-confirm control: a sliding panel follows the finger in one direction only.
 * Released past a fraction of its width, the panel slides fully out and runs the action runnable;
 * otherwise it animates back. `onInterceptTouchEvent` takes the gesture from child views and keeps
 * the parent from stealing it. `onTouchEvent` tracks the start X, the drag offset and the release
 * decision.
 */
package com.calreren.driverphase2.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dtx12.android_animations_actions.actions.Actions;
import com.calreren.driverphase2.R;

public class SwipeButtonView extends BaseCompoundView {
    public FrameLayout slidingView;
    /**
     * Raw screen X where the current touch began; it is null between gestures, which makes the
     * offset zero.
     */
    public Float touchStartX;
    public TextView titleTextView;
    public String titleText;
    public int textColor;
    public boolean swipeToRight, swiping;
    public Runnable actionRunnable;
    /**
     * Fraction of the sliding view's width that the drag must exceed to trigger the action.
     */
    public double swipeThreshold = 0.25;

    public SwipeButtonView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_swipe_button;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        titleTextView = view.findViewById(R.id.title_text_view);
        slidingView = view.findViewById(R.id.sliding_view);
    }

    /**
     * Clamps the drag to the allowed direction. For example, start 100 and current 160 give 60
     * when swiping right but 0 when swiping left; start 100 and current 40 give -60 only when
     * swiping left.
     */
    public final float computeSwipeOffset(Float startX, float currentX) {
        if (startX == null) {
            return 0;
        } else {
            float rawOffset = currentX - startX;
            if (swipeToRight) {
                return rawOffset > 0 ? rawOffset : 0;
            } else {
                return rawOffset < 0 ? rawOffset : 0;
            }
        }
    }

    @Override
    public void getParams(TypedArray data) {
        super.getParams(data);
        textColor = data.getColor(1, Color.BLACK);
        titleText = data.getString(2);
        // In the `R.styleable.SwipeButtonView` array, index 0 picks the direction (left by
        // default), index 1 the text colour and index 2 the title.
        swipeToRight = data.getBoolean(0, false);

        setTitleTextView(titleText);
        titleTextView.setTextColor(textColor);
    }

    @Override
    public int[] getStyleableId() {
        return R.styleable.SwipeButtonView;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // fallthrough
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning true from DOWN onward routes the gesture to this view's `onTouchEvent`
                // instead of its children.
                swiping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    ViewParent parent = getParent();
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ignore events that carry no coordinates
        if (event.getRawX() == 0 && event.getX() == 0) {
            return false;
        }

        float currentOffset = computeSwipeOffset(touchStartX, event.getRawX());

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // fallthrough
            case MotionEvent.ACTION_CANCEL:
                // The flag is cleared before deciding, so the `reset` call below is not blocked by
                // its own swiping guard.
                if (swiping) {
                    swiping = false;
                    // Example: a 400 px wide panel needs more than 100 px of travel with the
                    // default 0.25 threshold.
                    boolean triggerAction = Math.abs(currentOffset) > slidingView.getWidth() * swipeThreshold;
                    if (triggerAction) {
                        Actions.play(Actions.moveTo(swipeToRight ? slidingView.getWidth() : -slidingView.getWidth(), slidingView.getY(), 0.3F), slidingView);
                    } else {
                        reset(true);
                    }
                    // Queued with `post`, so the action runs on a later UI-thread pass, after the
                    // slide-out animation has been started.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (triggerAction) {
                                if (actionRunnable != null) {
                                    actionRunnable.run();
                                }
                            }
                        }
                    });
                }
                touchStartX = null;
                break;
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is used as an absolute X, so the panel's resting position is X 0, the
                // same value `reset` returns it to.
                slidingView.setX(currentOffset);
                ViewParent parent = getParent();
                // Any non-zero drag marks a swipe and blocks the parent from intercepting;
                // dragging back to the start point clears the mark.
                swiping = !(Math.abs(currentOffset) == 0);
                if (parent != null && swiping) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return true;
    }

    public void reset(boolean animate) {
        // Does nothing mid-drag, so an outside reset cannot pull the panel from under the finger.
        if (swiping) {
            return;
        }

        if (animate) {
            Actions.play(Actions.moveTo(0, slidingView.getY(), 0.3F), slidingView);
        } else {
            slidingView.setX(0);
        }
    }

    public void setOnActionRunnable(Runnable runnable) {
        this.actionRunnable = runnable;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        titleTextView.setTextColor(textColor);
    }

    public void setTitleTextView(String text) {
        titleTextView.setText(text);
    }

    public SwipeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
