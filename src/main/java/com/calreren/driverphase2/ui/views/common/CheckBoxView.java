/*
 * Implements Checkable as a checkbox built from a background and a checkmark that animate in and
 * out. setChecked ignores a value equal to the current state; otherwise it starts the check-in or
 * check-out animation and then stores the new state. toggle goes through setChecked. The starting
 * state comes from the styleable parameters and is applied without animation. Each animation sets
 * its start pose explicitly first, so it can begin from whatever pose was left before.
 */
package com.calreren.driverphase2.ui.views.common;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.dtx12.android_animations_actions.actions.Actions;
import com.dtx12.android_animations_actions.actions.Interpolations;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.BaseCompoundView;
import com.calreren.driverphase2.utils.ViewUtils;

public class CheckBoxView
    extends BaseCompoundView
    implements Checkable {

  public View activeBackground;
  public View checkmark;

  public CheckBoxView(Context context) {
    super(context);
  }

  public CheckBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_common_checkbox;
  }

  @Override
  public void bindViews(View v) {
    super.bindViews(v);
    this.activeBackground = findViewById(R.id.active_background);
    this.checkmark = findViewById(R.id.checkmark);
  }

  public final void animateCheckIn(boolean animate) {
    if(animate) {
      // With base time T from ViewUtils, check-in lasts 2T. The checkmark fades in over T/2, grows
      // to 1.5 over the first T and settles to 1 over the second T, while the background fades in
      // over the full 2T.
      float totalAnimDuration = ViewUtils.getShortAnimTimeSeconds() * 2;

      checkmark.setAlpha(0);
      checkmark.setScaleX(0);
      checkmark.setScaleY(0);
      checkmark.setVisibility(VISIBLE);

      activeBackground.setAlpha(0);
      activeBackground.setVisibility(VISIBLE);

      // This is the overshoot peak: the checkmark briefly reaches 1.5 times its size.
      float scaleSpeed = 1.5f;

      Animator checkmarkAnimator = Actions.parallel(
          Actions.fadeIn(totalAnimDuration / 4),
          Actions.sequence(
              Actions.scaleTo(scaleSpeed, scaleSpeed, totalAnimDuration / 2, Interpolations.QuadraticEaseIn),
              Actions.scaleTo(1, 1, totalAnimDuration / 2, Interpolations.CircularEaseOut)
          )
      );
      checkmarkAnimator.addListener(new ViewUtils.ClickableAfterAnim(this));
      Actions.play(checkmarkAnimator, checkmark);

      Actions.play(Actions.fadeIn(totalAnimDuration), activeBackground);
    } else {
      activeBackground.setAlpha(1);
      activeBackground.setVisibility(VISIBLE);
      checkmark.setScaleX(1);
      checkmark.setScaleY(1);
      checkmark.setAlpha(1);
      checkmark.setVisibility(VISIBLE);
    }
  }

  public final void animateCheckOut(boolean animate) {
    if(animate) {
      // Check-out lasts 4T, twice as long as check-in. The checkmark fades out over the whole 4T
      // while it bounces up to 1.5 for 2T and down to 0 for 2T. The background fades out over 4T.
      float totalAnimDuration = ViewUtils.getShortAnimTimeSeconds() * 4;

      checkmark.setAlpha(1);
      checkmark.setScaleX(1);
      checkmark.setScaleY(1);
      checkmark.setVisibility(VISIBLE);

      activeBackground.setAlpha(1);
      activeBackground.setVisibility(VISIBLE);

      float scaleSpeed = 1.5f;

      Animator checkmarkAnimator = Actions.parallel(
          Actions.fadeOut(totalAnimDuration),
          Actions.sequence(
              Actions.scaleTo(scaleSpeed, scaleSpeed, totalAnimDuration / 2, Interpolations.BounceEaseIn),
              Actions.scaleTo(0, 0, totalAnimDuration / 2, Interpolations.BounceEaseOut)
          )
      );
      checkmarkAnimator.addListener(new ViewUtils.ClickableAfterAnim(this));
      Actions.play(checkmarkAnimator, checkmark);

      Actions.play(Actions.fadeOut(totalAnimDuration), activeBackground);
    } else {
      activeBackground.setAlpha(0);
      // INVISIBLE rather than GONE keeps both children's layout space while unchecked.
      activeBackground.setVisibility(INVISIBLE);
      checkmark.setScaleX(0);
      checkmark.setScaleY(0);
      checkmark.setAlpha(0);
      checkmark.setVisibility(INVISIBLE);
    }
  }


  @Override
  public void getParams(TypedArray params) {
    super.getParams(params);
    // Index 0 of the styleable array is read as the initial checked flag, with false as the
    // default. Only true writes the field; false leaves it at its default of false.
    if(params.getBoolean(0, false)) {
      this.checked = true;
      animateCheckIn(false);
    } else {
      animateCheckOut(false);
    }
  }

  @Override
  public int[] getStyleableId() {
    return super.getStyleableId();
  }

  public boolean checked;

  @Override
  public boolean isChecked() {
    return this.checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // An unchanged state returns early, so repeated calls never replay an animation.
    if(this.checked == checked) {
      return;
    }

    if(checked) {
      animateCheckIn(true);
    } else {
      animateCheckOut(true);
    }
    this.checked = checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
