/*
 * Bottom bar for a reservation status change: an action button asks the listener to start a
 * change, and a cancel button stops a short countdown before the change goes through.
 * startStatusChangeCountdown fades the action button out and the cancel button in, then runs a
 * CancelableActionHandler whose ticks rewrite the cancel caption. When the countdown ends or is
 * cancelled, the buttons swap back and the matching callback runs. countdownHandler is the state
 * that starting, cancelling and ending share, and bindViews must run before any method that
 * touches the buttons.
 */
package com.calreren.driverphase2.ui.views.statechange;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dtx12.android_animations_actions.actions.Actions;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.redesign.ReservationState;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.utils.CancelableActionHandler;
import com.calreren.driverphase2.utils.ViewUtils;

public class StateChangeBottomView extends BaseCompoundView {
    public RippleButtonView actionButton;
    public RippleButtonView cancelButton;

    /**
     * Holds the handler of the latest countdown. onCountdownEnd sets it back to null, and
     * cancelCountdown does nothing while it is null.
     */
    @Nullable
    public CancelableActionHandler countdownHandler;

    /**
     * Gets action-button taps. While this is null, taps have no effect.
     */
    @Nullable
    public Listener listener;

    public StateChangeBottomView(Context context) {
        super(context);
    }

    public StateChangeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateChangeBottomView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_state_change_bottom;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        actionButton = findViewById(R.id.action_button);
        cancelButton = findViewById(R.id.cancel_button);

        // A tap does not change state here; it is only reported through notifyStateChangeAction.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyStateChangeAction();
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountdown();
            }
        });
    }

    /**
     * Sets the caption directly and skips the priority order used by updateState.
     */
    public void setCustomState(String status) {
        actionButton.setCaption(status);
    }

    /**
     * Chooses the caption by priority: a non-empty nextState first, then the state's title, then
     * the generic change_status string. For example, updateState(state, null) shows state.title(),
     * and updateState(null, null) shows change_status.
     */
    public void updateState(
        @Nullable ReservationState state,
        @Nullable String nextState
    ) {
        if (!TextUtils.isEmpty(nextState)) {
            actionButton.setCaption(nextState);
            return;
        }
        if (state != null) {
            actionButton.setCaption(state.title());
            return;
        }
        actionButton.setCaption(
            getResources().getString(R.string.change_status));
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public final void notifyStateChangeAction() {
        if (listener != null) {
            listener.onStartStateChangeAction();
        }
    }

    /**
     * Same as the two-argument form with no action on cancel.
     */
    public void startStatusChangeCountdown(Runnable endAction) {
        startStatusChangeCountdown(endAction, null);
    }

    public void startStatusChangeCountdown(
        @Nullable Runnable endAction,
        @Nullable Runnable cancelAction
    ) {
        // Fixed to true and captured by the listener below, so every swap in this countdown is
        // animated.
        final boolean shouldAnimate = true;
        fadeOutView(actionButton, shouldAnimate);
        fadeInView(cancelButton, shouldAnimate);

        countdownHandler = new CancelableActionHandler();
        countdownHandler.setListener(
            new CancelableActionHandler.Listener() {
                @Override
                public void onCancel() {
                    fadeInView(actionButton, shouldAnimate);
                    fadeOutView(cancelButton, shouldAnimate);

                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                }

                @Override
                public void onCountdownEnd() {
                    // Cleared before the captions and callbacks, so a cancel tap after the end
                    // finds no handler and does nothing.
                    countdownHandler = null;

                    // This caption stays until a later updateState or setCustomState replaces it.
                    actionButton.setCaption(
                        getResources().getString(R.string.updating_status));
                    fadeInView(actionButton, shouldAnimate);
                    fadeOutView(cancelButton, shouldAnimate);

                    if (endAction != null) {
                        endAction.run();
                    }
                }

                @Override
                public void onCountdownStart(int timeLeft) {
                    updateCancelCaption(timeLeft);
                }

                @Override
                public void onTick(int timeLeft) {
                    updateCancelCaption(timeLeft);
                }
            });

        // The countdown starts at three seconds. The exact values shown come from the handler's
        // onCountdownStart and onTick calls.
        final int startFromSeconds = 3;
        countdownHandler.start(startFromSeconds);
    }

    /**
     * Formats the cancel_in resource with the seconds as text. For example, a tick with 2 left
     * fills the resource with "2".
     */
    public final void updateCancelCaption(int secondsLeft) {
        final String cancelCaption =
            getResources().getString(R.string.cancel_in, String.valueOf(secondsLeft));

        this.cancelButton.setCaption(cancelCaption);
    }

    public final void cancelCountdown() {
        if (countdownHandler != null) {
            countdownHandler.cancel();
        }
    }

    /**
     * The view is made visible before the fade starts, because a view that is invisible or gone
     * would not show the animation. Without animation it appears at full opacity at once.
     */
    public final void fadeInView(final View view, boolean shouldAnimate) {
        if (!shouldAnimate) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
            return;
        }

        view.setVisibility(View.VISIBLE);

        Animator animator = Actions.fadeIn(ViewUtils.getShortAnimTimeSeconds());
        animator.addListener(new ViewUtils.ClickableAfterAnim(view));
        Actions.play(animator, view);
    }

    /**
     * Keeps the view visible while it fades over the short animation time, then sets it to GONE so
     * it stops taking layout space.
     */
    public final void fadeOutView(final View view, boolean shouldAnimate) {
        if (!shouldAnimate) {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(0);
        }

        float dur = ViewUtils.getShortAnimTimeSeconds();
        view.setVisibility(View.VISIBLE);
        // Clicks are blocked at once, so a tap during the fade cannot reach a button that is
        // leaving.
        view.setClickable(false);

        Actions.play(Actions.sequence(Actions.fadeOut(dur), Actions.run(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        })), view);
    }

    /**
     * One callback, fired when the action button is tapped.
     */
    public interface Listener {
        void onStartStateChangeAction();
    }
}
