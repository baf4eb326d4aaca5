/*
 * Shows a waiting-time bar with a stop button that reports presses to an optional Listener, and
 * fades the bar in and out. The bar starts hidden without animation. show cancels any fade-out
 * still running, and hideAnimator marks the one fade-out whose end may still set GONE.
 * updateMessage posts text changes through a Handler bound to the looper of the thread that built
 * the view.
 */
package com.calreren.driverphase2.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreren.driverphase2.R;

public class WaitTimeBar extends RelativeLayout {

	public final Handler handler = new Handler();

	public TextView waitTimeText;
	public Button stopButton;

	public Listener listener;

	private Animator hideAnimator;

	public WaitTimeBar(Context context) {
		super(context);
		init(context);
	}

	public WaitTimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WaitTimeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {
		hide(false);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Children are found here, after inflation, so waitTimeText is null before then and
		// updateMessage drops any message sent earlier.
		waitTimeText = (TextView) findViewById(R.id.wait_time_text);

		stopButton = (Button) findViewById(R.id.wait_time_stop);
		stopButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onWaitTimeStop();
				}
			}
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void show() {
		show(true);
	}

	public void updateMessage(final String message) {
		if (waitTimeText != null) {
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					// A message of "5:00" is shown as "Waiting Time 5:00".
					waitTimeText.setText("Waiting Time " + message);
				}
			});
		}
	}

	public void hide(boolean animated) {
		if(animated) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Only the current fade-out may hide the view. show clears hideAnimator before
					// cancelling, and a cancelled Animator still calls onAnimationEnd, so without
					// this check a stale end would hide a bar that was just shown.
					if (hideAnimator == animator) {
						hideAnimator = null;
						setVisibility(View.GONE);
					}
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			hideAnimator = animator;
			animator.start();
		} else {
			setVisibility(View.GONE);
		}
	}

	public void show(boolean animated) {
		if (hideAnimator != null) {
			Animator pending = hideAnimator;
			// The field is cleared before cancel so that the cancelled animator fails the identity
			// check in hide.
			hideAnimator = null;
			pending.cancel();
		}
		setVisibility(View.VISIBLE);
		if(animated) {
			// The fade starts from fully transparent, even if a cancelled fade-out left the bar
			// partly faded.
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
			animator.start();
		}
	}

	public void hide() {
		hide(true);
	}

	public interface Listener {
		void onWaitTimeStop();
	}
}
