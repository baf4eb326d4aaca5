/*
 * Draws two bars and rotates them to switch between two poses. expand ends with verticalView
 * turned 90 degrees, and collapse ends with both views at 0. Each can jump straight to its end
 * pose or animate there. animateRotation owns the two ValueAnimators and cancels any running pair
 * before it starts a new one.
 */
package com.calreren.driverphase2.ui.views.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;

public class AnimatedPlusView extends BaseCompoundView {

  public View horizontalView;
  public View verticalView;

  public ValueAnimator horizontalAnimator;
  public ValueAnimator verticalAnimator;

  public AnimatedPlusView(Context context) {
    super(context);
  }

  public AnimatedPlusView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnimatedPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_common_animated_plus;
  }

  @Override
  public void getParams(TypedArray params) {
    super.getParams(params);
  }

  @Override
  public int[] getStyleableId() {
    return super.getStyleableId();
  }

  @Override
  public void bindViews(View v) {
    super.bindViews(v);
    this.horizontalView = v.findViewById(R.id.horizontal_view);
    this.verticalView = v.findViewById(R.id.vertical_view);
  }

  public void expand(boolean animate) {
    if(animate) {
      // When animated, horizontalView spins a half turn from 0 to 180 while verticalView goes from
      // 0 to 90. The still path sets the matching end pose, 0 and 90.
      animateRotation(getAnimDuration(), 0, 180, 0, 90);
    } else {
      horizontalView.setRotation(0);
      verticalView.setRotation(90);
    }
  }

  public void collapse(boolean animate) {
    if(animate) {
      // Starting from -180 and -90 and rising to 0 keeps both bars turning in the same direction
      // as expand, which also raises the angles.
      animateRotation(getAnimDuration(), -180, 0, -90, 0);
    } else {
      horizontalView.setRotation(0);
      verticalView.setRotation(0);
    }
  }

  public final void animateRotation(int duration, float horizontalBegin, float horizontalEnd, float verticalBegin, float verticalEnd) {
    // Cancelling and dropping the old pair stops it from writing rotations alongside the new one
    // when the state flips mid-animation.
    if(horizontalAnimator != null) {
      horizontalAnimator.cancel();
      horizontalAnimator = null;
    }

    if(verticalAnimator != null) {
      verticalAnimator.cancel();
      verticalAnimator = null;
    }

    // The begin angles are set before starting, so the views do not show an old pose before the
    // first update.
    horizontalView.setRotation(horizontalBegin);
    verticalView.setRotation(verticalBegin);
    horizontalAnimator = ValueAnimator.ofFloat(horizontalBegin, horizontalEnd);
    verticalAnimator = ValueAnimator.ofFloat(verticalBegin, verticalEnd);

    horizontalAnimator.setDuration(duration);
    verticalAnimator.setDuration(duration);

    horizontalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator animation) {
        horizontalView.setRotation((float) animation.getAnimatedValue());
      }
    });
    verticalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator animation) {
        verticalView.setRotation((float) animation.getAnimatedValue());
      }
    });
    horizontalAnimator.start();
    verticalAnimator.start();
  }

  private int getAnimDuration() {
    // The duration is twice the platform short animation time, in milliseconds as
    // ValueAnimator.setDuration expects.
    return getResources().getInteger(android.R.integer.config_shortAnimTime) * 2;
  }

  public void setColor(@ColorInt int color) {
    horizontalView.setBackgroundColor(color);
    verticalView.setBackgroundColor(color);
  }

}
